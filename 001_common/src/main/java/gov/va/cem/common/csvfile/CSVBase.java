/*
 * Holds the field and quote delimiters shared by the CSV reader and writers, in both preset enum
 * and raw char form. Parsing and formatting compare input against the char fields, while the enums
 * stay available for quote-string lookups and getters.
 */
package gov.va.cem.common.csvfile;

import gov.va.cem.common.csvfile.CsvDelimiters.Field;
import gov.va.cem.common.csvfile.CsvDelimiters.Quote;

public class CSVBase
{
	protected CsvDelimiters.Field fieldDelimiter;
	protected CsvDelimiters.Quote quoteDelimiter;
	
	protected char fieldDelimiterChar;
	protected char quoteDelimiterChar;
	
	public CSVBase()
	{
		this( Field.Default, Quote.Default );
	}
	
	public CSVBase(CsvDelimiters.Field fieldDelimiter)
	{
		this(fieldDelimiter, Quote.Default);
	}
	
	public CSVBase(CsvDelimiters.Field fieldDelimiter, CsvDelimiters.Quote quoteDelimiter)
	{
		this.fieldDelimiter = fieldDelimiter;
		this.quoteDelimiter = quoteDelimiter;

		fieldDelimiterChar = fieldDelimiter.getCharValue();
		quoteDelimiterChar = quoteDelimiter.getCharValue();
	}
	
	public CSVBase(char fieldDelimiterChar, char quoteDelimiterChar)
	{
		// Raw characters match no preset, so both enums are recorded as Custom.
		this.fieldDelimiter = Field.Custom;
		this.quoteDelimiter = Quote.Custom;
		
		this.fieldDelimiterChar = fieldDelimiterChar;
		this.quoteDelimiterChar = quoteDelimiterChar;
	}
}
