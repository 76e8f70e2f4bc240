/*
 * Formats one record at a time into a delimited string without writing it anywhere. write joins
 * the fields, passing each through formatField, which decides on quoting and doubles quote chars.
 * The record and field buffers are reused on every call, so each returned String is a fresh copy,
 * but one instance cannot serve concurrent callers.
 */
package gov.va.cem.common.csvfile;

import gov.va.cem.common.csvfile.CsvDelimiters.Field;
import gov.va.cem.common.csvfile.CsvDelimiters.Quote;

public class CSVWriter extends CSVBase
{
	private StringBuilder record;
	private StringBuilder field;
	/**
	 * Initial capacity for the field buffer and, when no size is given, the record buffer; both
	 * still grow as needed.
	 */
	private static final int defRecBufSize = 1024;
	
	private boolean alwaysQuote = false;
	
	public CSVWriter()
	{
		this(Field.Default, Quote.Default, defRecBufSize);
	}
	
	public CSVWriter(int bufSize)
	{
		this(Field.Default, Quote.Default, bufSize);
	}
	
	public CSVWriter(Field fieldDelimiter , Quote quoteDelimiter)
	{
		this(fieldDelimiter, quoteDelimiter, defRecBufSize);
	}
	
	public CSVWriter(Field fieldDelimiter)
	{
		this(fieldDelimiter, Quote.Default, defRecBufSize);
	}
	
	public CSVWriter(Field fieldDelimiter, int bufSize)
	{
		this(fieldDelimiter, Quote.Default, bufSize);
	}
	
	public CSVWriter(CsvDelimiters.Field fieldDelimiter, CsvDelimiters.Quote quoteDelimiter, int bufSize)
	{
		super(fieldDelimiter, quoteDelimiter);
		
		record = new StringBuilder(bufSize);
		field = new StringBuilder(defRecBufSize);
	}
	
	public CSVWriter(char fieldDelimiterChar, char quoteDelimiterChar)
	{
		super(fieldDelimiterChar, quoteDelimiterChar);
		
		record = new StringBuilder(defRecBufSize);
		field = new StringBuilder(defRecBufSize);
	}
	
	public CSVWriter(char fieldDelimiterChar, char quoteDelimiterChar, int bufSize)
	{
		super(fieldDelimiterChar, quoteDelimiterChar);
		
		record = new StringBuilder(bufSize);
		field = new StringBuilder(defRecBufSize);
	}
	
	public void setAlwaysQuote(boolean alwaysQuote)
	{
		this.alwaysQuote = alwaysQuote;
	}
	
	public boolean isAlwaysQuote()
	{
		return this.alwaysQuote;
	}
	
	public String writeHeader(CSVWritable obj)
	{
		return write(obj.getCSVFieldNames());
	}
	
	public String writeValues(CSVWritable obj)
	{
		return write(obj.getCSVFieldValues());
	}
	
	/**
	 * With comma and double quote as delimiters, ["x", null, "a,b"] gives x,,"a,b" once the
	 * trailing delimiter is removed; an empty array gives an empty string.
	 */
	public String write(String[] values)
	{
		record.setLength(0);
		for (String fld : values)
		{
			record.append(formatField(fld));
			record.append(fieldDelimiterChar);
		}
		
		// remove trailing field separator
		if(record.length() > 0)
			record.setLength(record.length()-1);
		
		return record.toString();
	}
	
	private String formatField(String fldValue)
	{
		// alwaysQuote seeds the decision, and the checks below can only turn quoting on, never
		// off.
		boolean quoteField = alwaysQuote; 
		
		field.setLength(0);
		// A null or empty value yields an empty field, or a bare pair of quotes when alwaysQuote
		// is set.
		if(fldValue != null && fldValue.length() > 0)
		{
			char[] fldChar = fldValue.toCharArray();
			
			// quoted fields will preserve leading and trailing spaces
			if(fldChar[0] == ' ' || fldChar[0] == '\t' || fldChar[fldChar.length-1] == ' ' || fldChar[fldChar.length-1] == '\t')
				quoteField = true;
			
			for (char ch : fldChar)
			{
				// A line break or delimiter inside a value would otherwise split the field or
				// record when read back.
				if( ch == '\n' || ch == '\r'
					|| ch == fieldDelimiterChar || ch == quoteDelimiterChar )
					quoteField = true;
				
				// Every quote char is doubled, so say "hi" becomes "say ""hi""" after wrapping.
				if( ch == quoteDelimiterChar )
				{
					field.append(ch).append(ch);
				} 
				else
				{
					field.append(ch);
				}
			}
		}
		
		if(quoteField)
			field.insert(0, quoteDelimiterChar).append(quoteDelimiterChar);
			
		return field.toString();
	}
	
	public CsvDelimiters.Field getFieldDelimiter()
	{
		return this.fieldDelimiter;
	}
	
	public CsvDelimiters.Quote getQuoteDelimiter()
	{
		return this.quoteDelimiter;
	}
}
