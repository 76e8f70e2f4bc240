/*
 * Gives callers a JAX-WS client for the FlagAppPayloadService SOAP service. A static initializer
 * parses the default WSDL location once and keeps either the URL or the wrapped parse error.
 * Constructors that take no URL read that result through __getWsdlLocation, while the others use
 * the caller's location. getFlagAppPayload then asks the base Service for a proxy bound to the
 * FlagAppPayload port.
 */
package gov.va.fnod.flagappservice;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "FlagAppPayloadService", targetNamespace = "http://flagappservice.fnod.domain", wsdlLocation = "http://localhost:7001/FNOD_soa_app/FlagAppPayloadService?wsdl")
public class FlagAppPayloadService_Service
    extends Service
{

    /**
     * After static initialization exactly one of this field and the exception below is non-null:
     * the parsed URL on success, or null when parsing failed.
     */
    private final static URL FLAGAPPPAYLOADSERVICE_WSDL_LOCATION;
    private final static WebServiceException FLAGAPPPAYLOADSERVICE_EXCEPTION;
    private final static QName FLAGAPPPAYLOADSERVICE_QNAME = new QName("http://flagappservice.fnod.domain", "FlagAppPayloadService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://localhost:7001/FNOD_soa_app/FlagAppPayloadService?wsdl");
        } catch (MalformedURLException ex) {
            // Wrapping rather than throwing lets the class still load; the failure surfaces only
            // when a default-location constructor calls __getWsdlLocation.
            e = new WebServiceException(ex);
        }
        FLAGAPPPAYLOADSERVICE_WSDL_LOCATION = url;
        FLAGAPPPAYLOADSERVICE_EXCEPTION = e;
    }

    /**
     * This and the features variant depend on the stored default location and may throw the stored
     * WebServiceException.
     */
    public FlagAppPayloadService_Service() {
        super(__getWsdlLocation(), FLAGAPPPAYLOADSERVICE_QNAME);
    }

    public FlagAppPayloadService_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), FLAGAPPPAYLOADSERVICE_QNAME, features);
    }

    /**
     * Constructors taking a URL skip the stored exception check entirely, so they work even if the
     * default location failed to parse.
     */
    public FlagAppPayloadService_Service(URL wsdlLocation) {
        super(wsdlLocation, FLAGAPPPAYLOADSERVICE_QNAME);
    }

    public FlagAppPayloadService_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, FLAGAPPPAYLOADSERVICE_QNAME, features);
    }

    public FlagAppPayloadService_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public FlagAppPayloadService_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns FlagAppPayloadService
     */
    @WebEndpoint(name = "FlagAppPayload")
    public FlagAppPayloadService getFlagAppPayload() {
        // The port name differs from the service name; the pair must match the port entry in the
        // WSDL.
        return super.getPort(new QName("http://flagappservice.fnod.domain", "FlagAppPayload"), FlagAppPayloadService.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns FlagAppPayloadService
     */
    @WebEndpoint(name = "FlagAppPayload")
    public FlagAppPayloadService getFlagAppPayload(WebServiceFeature... features) {
        return super.getPort(new QName("http://flagappservice.fnod.domain", "FlagAppPayload"), FlagAppPayloadService.class, features);
    }

    private static URL __getWsdlLocation() {
        if (FLAGAPPPAYLOADSERVICE_EXCEPTION!= null) {
            // The same exception instance is rethrown on every call.
            throw FLAGAPPPAYLOADSERVICE_EXCEPTION;
        }
        return FLAGAPPPAYLOADSERVICE_WSDL_LOCATION;
    }

}
