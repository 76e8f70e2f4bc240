/*
 * STAND-IN: this class stands in for the FNOD SOA server (FNOD_soa_app), which
 * can't be had here. It serves the FlagAppPayloadService so that the loader can run.
 */
package gov.va.fnod.stubs;

import gov.va.fnod.flagappservice.FlagAppPayload;
import gov.va.fnod.flagappservice.FlagAppPayloadService;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.atomic.AtomicLong;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceException;

/**
 * Stand-in for the FNOD SOA server's FlagAppPayloadService: checks the credentials,
 * assigns the next case link id and keeps each received PDF and its metadata
 * in an output folder.
 */
@WebService(serviceName = "FlagAppPayloadService", portName = "FlagAppPayload",
    targetNamespace = "http://flagappservice.fnod.domain",
    endpointInterface = "gov.va.fnod.flagappservice.FlagAppPayloadService")
public class FlagAppPayloadServiceStub implements FlagAppPayloadService {

    public static final String DEFAULT_ADDRESS = "http://localhost:7001/FNOD_soa_app/FlagAppPayloadService";

    private final String userName;
    private final String password;
    private final File outputDir;
    private final AtomicLong lastCaseLinkId = new AtomicLong();

    public FlagAppPayloadServiceStub(String userName, String password, File outputDir) {
        this.userName = userName;
        this.password = password;
        this.outputDir = outputDir;
    }

    @Override
    public Long submitFlagApp(FlagAppPayload payload) {
        if (!userName.equals(payload.getUserName()) || !password.equals(payload.getPassword())) {
            throw new WebServiceException("Invalid user name or password");
        }
        Long caseLinkId = lastCaseLinkId.incrementAndGet();
        String line = caseLinkId + "," + payload.getVersion() + "," + payload.getDocumentId() + ","
            + payload.getDocumentDate() + "," + payload.getBatchId() + "," + payload.getBatchDate() + ","
            + payload.getRegionCode() + "," + payload.getNumPages() + "," + payload.getProcessDt() + ","
            + payload.getPdfFilename() + "\n";
        try {
            outputDir.mkdirs();
            Files.write(new File(outputDir, caseLinkId + "_" + payload.getPdfFilename()).toPath(), payload.getPdf());
            Files.write(new File(outputDir, "received.csv").toPath(), line.getBytes("UTF-8"),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException ex) {
            throw new WebServiceException("Failed to store " + payload.getPdfFilename(), ex);
        }
        System.out.print("Received: " + line);
        return caseLinkId;
    }

    /**
     * @param args [address [userName password]]; defaults: DEFAULT_ADDRESS, fnoduser, fnodpass
     */
    public static void main(String[] args) {
        String address = args.length > 0 ? args[0] : DEFAULT_ADDRESS;
        String user = args.length > 2 ? args[1] : "fnoduser";
        String pass = args.length > 2 ? args[2] : "fnodpass";
        Endpoint.publish(address, new FlagAppPayloadServiceStub(user, pass, new File("stub-output")));
        System.out.println("FNOD server stand-in at " + address + "?wsdl, writing to stub-output/");
    }
}
