/*
 * Supplies one record's values, and optionally its column names, for CSV writing.
 */
package gov.va.cem.common.csvfile;

public interface CSVWritable
{
	public boolean hasFieldNames();
	
	public String[] getCSVFieldNames();
	
	public String[] getCSVFieldValues();
}
