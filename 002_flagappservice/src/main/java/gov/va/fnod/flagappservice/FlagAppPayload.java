/*
 * Carries one flag application to the FlagAppPayloadService as a plain mutable bean.
 * FlagAppService fills every field from the user's credentials, an FnodMetadata and the PDF bytes,
 * then passes it to the service port. Getters and setters only read and assign, with no checks, so
 * any field may be null when sent.
 */
package gov.va.fnod.flagappservice;

import java.util.Date;

/**
 * One flag application as sent to the FlagAppPayloadService: the payload version,
 * the user's credentials, the document's metadata and its PDF.
 */
public class FlagAppPayload {

    /**
     * FlagAppService sets this from a constant rather than from the metadata, so every payload it
     * builds carries the same version.
     */
    protected String version;
    protected String userName;
    /**
     * The password travels in each payload next to the user name; there is no separate
     * authentication call.
     */
    protected String password;
    /**
     * The date, id and count fields are boxed types, so null can stand for a value that is absent.
     */
    protected Date processDt;
    protected Long batchId;
    protected Date batchDate;
    protected Integer regionCode;
    /**
     * FnodMetadata also holds a case link id, but the payload has no field for it; the server
     * returns that id from submitFlagApp instead.
     */
    protected Long documentId;
    protected Date documentDate;
    protected Integer numPages;
    /**
     * setPdf keeps the array it is given, not a copy, so changes to that array after setting show
     * up in the payload.
     */
    protected byte[] pdf;
    protected String pdfFilename;

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public Date getProcessDt() {
        return processDt;
    }

    public void setProcessDt(Date value) {
        this.processDt = value;
    }

    public Long getBatchId() {
        return batchId;
    }

    public void setBatchId(Long value) {
        this.batchId = value;
    }

    public Date getBatchDate() {
        return batchDate;
    }

    public void setBatchDate(Date value) {
        this.batchDate = value;
    }

    public Integer getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(Integer value) {
        this.regionCode = value;
    }

    public Long getDocumentId() {
        return documentId;
    }

    public void setDocumentId(Long value) {
        this.documentId = value;
    }

    public Date getDocumentDate() {
        return documentDate;
    }

    public void setDocumentDate(Date value) {
        this.documentDate = value;
    }

    public Integer getNumPages() {
        return numPages;
    }

    public void setNumPages(Integer value) {
        this.numPages = value;
    }

    public byte[] getPdf() {
        return pdf;
    }

    public void setPdf(byte[] value) {
        this.pdf = value;
    }

    public String getPdfFilename() {
        return pdfFilename;
    }

    public void setPdfFilename(String value) {
        this.pdfFilename = value;
    }

}
