/*
 * Mutable snapshot of a batch run: the current task step, the run's process date, and the batch
 * date, batch id and region number taken from a PBC record. The loader builds one for each new run
 * or reads one back from the state file to resume, and tasks update it as they go.
 */
package gov.va.fnod.flagloader.be;

import java.util.Date;

/**
 * Captures the current running state of the application
 *
 */
public class ProcessState {

	public ProcessState() {
		super();
	}
	
	private Tasks task;
	private Date processDate;
	private Date batchDate;
	private Long batchId;
	private Integer regionNum;
	private String subState;

	public Tasks getTask() {
		return task;
	}
	public void setTask(Tasks task) {
		this.task = task;
	}
	public Date getProcessDate() {
		return processDate;
	}
	public void setProcessDate(Date processDate) {
		this.processDate = processDate;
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
	public Integer getRegionNum() {
		return regionNum;
	}
	public void setRegionNum(Integer regionNum) {
		this.regionNum = regionNum;
	}
	public String getSubState() {
		return subState;
	}
	public void setSubState(String subState) {
		this.subState = subState;
	}
	
}
