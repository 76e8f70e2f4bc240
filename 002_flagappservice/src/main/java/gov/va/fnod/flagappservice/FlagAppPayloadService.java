package gov.va.fnod.flagappservice;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

/**
 * The service endpoint interface of the FNOD server's FlagAppPayloadService.
 */
@WebService(name = "FlagAppPayloadService", targetNamespace = "http://flagappservice.fnod.domain")
public interface FlagAppPayloadService {

    /**
     * Submits one flag application.
     * 
     * @param flagAppPayload
     * @return
     *     returns the case link id that the server assigned
     */
    @WebMethod
    @WebResult(name = "caseLinkId", targetNamespace = "")
    public Long submitFlagApp(
        @WebParam(name = "flagAppPayload", targetNamespace = "")
        FlagAppPayload flagAppPayload);

}
