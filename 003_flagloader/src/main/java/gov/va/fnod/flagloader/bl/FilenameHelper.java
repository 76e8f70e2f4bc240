package gov.va.fnod.flagloader.bl;

import gov.va.fnod.flagloader.be.Constants;
import gov.va.fnod.flagloader.be.ProcessState;
import gov.va.fnod.flagloader.be.ReportKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Names and patterns of the files the loader reads and writes
 *
 */
public class FilenameHelper {
	private static final Pattern PROCESS_DATA_FILE_PATTERN = Pattern.compile("\\d+\\.dat");

	/**
	 * @return the regular expression of the VIP index files: digits.txt
	 */
	public static String getSrcFileRegEx() {
		return "\\d+\\.txt";
	}

	/**
	 * @return the pattern of the metadata files written for transmission: digits.dat
	 */
	public static Pattern getProcessDataFilePattern() {
		return PROCESS_DATA_FILE_PATTERN;
	}

	public static String getProcessReportFilename(ProcessState ps) {
		return "ProcessReport_" + getReportKeyName(ps) + ".txt";
	}

	public static String getTransmissionReportFilename(ProcessState ps) {
		return "TransmissionReport_" + getReportKeyName(ps) + ".txt";
	}

	/**
	 * @return the name of the archive of transmitted files, without the .zip extension
	 */
	public static String getArchiveName(ProcessState ps) {
		return "FlagApps_" + getReportKeyName(ps);
	}

	public static String formatProcessDate(Date processDate) {
		return new SimpleDateFormat(Constants.DATE_FORMAT_YYYYMMDD + "HHmmss").format(processDate);
	}

	private static String getReportKeyName(ProcessState ps) {
		ReportKey key = new ReportKey(ps.getRegionNum(), ps.getProcessDate());
		return key.getRegionCode() + "_" + formatProcessDate(key.getProcessDate());
	}
}
