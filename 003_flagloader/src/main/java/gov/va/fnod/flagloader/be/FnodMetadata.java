/*
 * Holds the metadata of one flag application. FnodMetadataHelper turns it into one CSV line and
 * back, and FlagAppService copies every field except caseLinkId into the outgoing payload.
 */
package gov.va.fnod.flagloader.be;

import java.util.Date;

/**
 * The metadata sent to the FNOD server with each flag application
 *
 */
public class FnodMetadata {

	/**
	 * The fields are boxed, so null means a value was not given; FnodMetadataHelper writes null as
	 * an empty CSV field and reads an empty field back as null.
	 */
	private Date processDt;
	private Long batchId;
	private Date batchDate;
	private Integer regionCode;
	private Long documentId;
	private Date documentDate;
	private Integer numPages;
	/**
	 * This is not sent to the server; it can hold the id that submitFlagApp returns and is written
	 * as the eighth and last CSV field.
	 */
	private Long caseLinkId;

	public Date getProcessDt() {
		return processDt;
	}
	public void setProcessDt(Date processDt) {
		this.processDt = processDt;
	}
	public Long getBatchId() {
		return batchId;
	}
	public void setBatchId(Long batchId) {
		this.batchId = batchId;
	}
	public Date getBatchDate() {
		return batchDate;
	}
	public void setBatchDate(Date batchDate) {
		this.batchDate = batchDate;
	}
	public Integer getRegionCode() {
		return regionCode;
	}
	public void setRegionCode(Integer regionCode) {
		this.regionCode = regionCode;
	}
	public Long getDocumentId() {
		return documentId;
	}
	public void setDocumentId(Long documentId) {
		this.documentId = documentId;
	}
	public Date getDocumentDate() {
		return documentDate;
	}
	public void setDocumentDate(Date documentDate) {
		this.documentDate = documentDate;
	}
	public Integer getNumPages() {
		return numPages;
	}
	public void setNumPages(Integer numPages) {
		this.numPages = numPages;
	}
	public Long getCaseLinkId() {
		return caseLinkId;
	}
	public void setCaseLinkId(Long caseLinkId) {
		this.caseLinkId = caseLinkId;
	}

	/**
	 * Dates print through Date.toString and null fields print as "null", so this text is for logs
	 * and is not the CSV form.
	 */
	@Override
	public String toString() {
		return "FnodMetadata [processDt=" + processDt + ", batchId=" + batchId 
				+ ", batchDate=" + batchDate + ", regionCode=" + regionCode 
				+ ", documentId=" + documentId + ", documentDate=" + documentDate 
				+ ", numPages=" + numPages + ", caseLinkId=" + caseLinkId + "]";
	}
}
