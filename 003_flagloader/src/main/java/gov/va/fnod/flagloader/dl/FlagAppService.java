/*
 * Wraps the generated JAX-WS port of the FlagAppPayloadService. The constructor builds the port
 * from the configured end point, and submitFlagApp copies the credentials, metadata and PDF into a
 * FlagAppPayload and returns the server's reply.
 */
package gov.va.fnod.flagloader.dl;

import gov.va.fnod.flagappservice.FlagAppPayload;
import gov.va.fnod.flagappservice.FlagAppPayloadService;
import gov.va.fnod.flagappservice.FlagAppPayloadService_Service;
import gov.va.fnod.flagloader.be.Constants;
import gov.va.fnod.flagloader.be.FnodMetadata;
import gov.va.fnod.flagloader.be.UserCredentials;

import java.net.MalformedURLException;
import java.net.URL;

/**
 *  The FlagAppService submits flag applications to the FNOD server's
 *  FlagAppPayloadService at the configured end point.
 */
public class FlagAppService {
    /**
     * The port is created once per instance and reused for every submission.
     */
    private FlagAppPayloadService port;

    public FlagAppService(String endPoint) {
        try {
            // The generated Service class reads the WSDL from this URL when it is constructed, so
            // an unreachable end point fails here rather than at the first submission.
            port = new FlagAppPayloadService_Service(new URL(endPoint + "?wsdl")).getFlagAppPayload();
        } catch (MalformedURLException ex) {
            // A malformed URL is rethrown as IllegalArgumentException.
            throw new IllegalArgumentException("Invalid end point: " + endPoint, ex);
        }
    }

    /**
     *  Submits one flag application and returns the case link id that the server assigned.
     */
    public Long submitFlagApp(UserCredentials credentials, FnodMetadata metadata, byte[] pdf, String pdfFilename) {
        FlagAppPayload payload = new FlagAppPayload();
        // The version comes from Constants, not from the metadata.
        payload.setVersion(Constants.FLAG_APP_PAYLOAD_VERSION);
        payload.setUserName(credentials.getUserName());
        payload.setPassword(credentials.getPassword());
        payload.setProcessDt(metadata.getProcessDt());
        payload.setBatchId(metadata.getBatchId());
        payload.setBatchDate(metadata.getBatchDate());
        payload.setRegionCode(metadata.getRegionCode());
        payload.setDocumentId(metadata.getDocumentId());
        payload.setDocumentDate(metadata.getDocumentDate());
        payload.setNumPages(metadata.getNumPages());
        payload.setPdf(pdf);
        payload.setPdfFilename(pdfFilename);
        // Returns the Long the server gives back; the metadata's caseLinkId is not sent.
        return port.submitFlagApp(payload);
    }
}
