/*
 * Holds one document read from a VIP index file by VipReader: the batch values of its first record
 * and the image path of every record.
 */
package gov.va.fnod.flagloader.be;

import java.util.Date;
import java.util.List;

/**
 * The data of one scanned document as read from its VIP index file
 *
 */
public class VipDataEntity {

	/**
	 * VipReader sets batchId, timestamp and pbc from the first record only.
	 */
	private Long batchId;
	private Date timestamp;
	private String pbc;
	/**
	 * There is one path per record, in file order; VipReader never leaves this list empty.
	 */
	private List<String> filePaths;

	public Long getBatchId() {
		return batchId;
	}
	public void setBatchId(Long batchId) {
		this.batchId = batchId;
	}
	public Date getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}
	public String getPbc() {
		return pbc;
	}
	public void setPbc(String pbc) {
		this.pbc = pbc;
	}
	public List<String> getFilePaths() {
		return filePaths;
	}
	public void setFilePaths(List<String> filePaths) {
		this.filePaths = filePaths;
	}
}
