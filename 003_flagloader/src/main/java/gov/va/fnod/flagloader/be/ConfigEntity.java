/*
 * Holds the four loader settings that ConfigXmlParser reads from the configuration XML, each
 * trimmed of surrounding whitespace.
 */
package gov.va.fnod.flagloader.be;

/**
 * The configuration settings of the Flag App loader
 *
 */
public class ConfigEntity {

	/**
	 * FlagAppService appends "?wsdl" to this value, so it is the service address without a query
	 * string.
	 */
	private String endPoint;
	private String sourceDirPath;
	/**
	 * StateFileManager keeps its state file here, and TaskBase resolves its working directory from
	 * this path.
	 */
	private String workingDirPath;
	private String completedDirPath;

	public String getEndPoint() {
		return endPoint;
	}
	public void setEndPoint(String endPoint) {
		this.endPoint = endPoint;
	}
	public String getSourceDirPath() {
		return sourceDirPath;
	}
	public void setSourceDirPath(String sourceDirPath) {
		this.sourceDirPath = sourceDirPath;
	}
	public String getWorkingDirPath() {
		return workingDirPath;
	}
	public void setWorkingDirPath(String workingDirPath) {
		this.workingDirPath = workingDirPath;
	}
	public String getCompletedDirPath() {
		return completedDirPath;
	}
	public void setCompletedDirPath(String completedDirPath) {
		this.completedDirPath = completedDirPath;
	}
}
