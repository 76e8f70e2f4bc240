/*
 * Writes FnodMetadata as one CSV line and parses such a line back, keeping eight fields in a fixed
 * order. Dates use one text pattern, and null values become empty fields in both directions, so a
 * round trip keeps nulls. Both methods are static and create their own date formatters.
 */
package gov.va.fnod.flagloader.bl;

import gov.va.cem.common.csvfile.CSVSimpleReader;
import gov.va.cem.common.csvfile.CSVWriter;
import gov.va.fnod.flagloader.be.FnodMetadata;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats FnodMetadata as one CSV line and parses it back
 *
 */
public class FnodMetadataHelper {
	/**
	 * Has second precision, so milliseconds are lost on a round trip; for example 12:00:00.750 is
	 * parsed back as 12:00:00.000.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * The order of the fields here must match the indexes 0 to 7 used by parseFormattedMetadata.
	 */
	public static String formatMetadata(FnodMetadata data) {
		return new CSVWriter().write(new String[] {
				text(data.getProcessDt()), text(data.getBatchId()), text(data.getBatchDate()),
				text(data.getRegionCode()), text(data.getDocumentId()), text(data.getDocumentDate()),
				text(data.getNumPages()), text(data.getCaseLinkId()) });
	}

	/**
	 * Reads only the first CSV record of the line. A line with fewer than eight fields throws
	 * ArrayIndexOutOfBoundsException, and a bad number throws NumberFormatException; neither of
	 * these is wrapped.
	 */
	public static FnodMetadata parseFormattedMetadata(String line) {
		try {
			CSVSimpleReader reader = new CSVSimpleReader(new StringReader(line));
			reader.next();
			String[] values = reader.getValues();
			FnodMetadata data = new FnodMetadata();
			data.setProcessDt(toDate(values[0]));
			data.setBatchId(toLong(values[1]));
			data.setBatchDate(toDate(values[2]));
			data.setRegionCode(toInteger(values[3]));
			data.setDocumentId(toLong(values[4]));
			data.setDocumentDate(toDate(values[5]));
			data.setNumPages(toInteger(values[6]));
			data.setCaseLinkId(toLong(values[7]));
			return data;
		} catch (IOException ex) {
			throw new RuntimeException("Failed to read metadata: " + line, ex);
		} catch (ParseException ex) {
			throw new RuntimeException("Invalid date in metadata: " + line, ex);
		}
	}

	/**
	 * Dates are checked first so they get the fixed pattern; any other value uses toString, and
	 * null becomes an empty string. For example, a null batchId is written as "" and read back as
	 * null.
	 */
	private static String text(Object value) {
		if (value instanceof Date) {
			return new SimpleDateFormat(DATE_FORMAT).format((Date) value);
		}
		return value == null ? "" : value.toString();
	}

	/**
	 * Mirrors text: an empty field gives null, and anything else must match DATE_FORMAT or a
	 * ParseException is thrown.
	 */
	private static Date toDate(String value) throws ParseException {
		return value.isEmpty() ? null : new SimpleDateFormat(DATE_FORMAT).parse(value);
	}

	private static Long toLong(String value) {
		return value.isEmpty() ? null : Long.valueOf(value);
	}

	private static Integer toInteger(String value) {
		return value.isEmpty() ? null : Integer.valueOf(value);
	}
}
