/*
 * Writes CSV records to a file or a caller-supplied Writer. Each record comes from a string array
 * or a CSVWritable and is formatted into one line by an internal CSVWriter built with the same
 * delimiters. The line is then written followed by the configured end-of-line string. The quoting
 * setting is mirrored into that CSVWriter. close() flushes and closes the output, including a
 * Writer passed in by the caller.
 */
package gov.va.cem.common.csvfile;

import gov.va.cem.common.csvfile.CsvDelimiters.EndOfLine;
import gov.va.cem.common.csvfile.CsvDelimiters.Field;
import gov.va.cem.common.csvfile.CsvDelimiters.Quote;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

public class CSVSimpleWriter extends CSVBase
{
	/**
	 * String form of eolDelimiter, written after every record, the last one included.
	 */
	private String eolChar;
	private EndOfLine eolDelimiter;
	private boolean alwaysQuote;
	private CSVWriter csv;
	private Writer output;
		
	public CSVSimpleWriter(File outFile) throws IOException
	{
		this(outFile, Field.Default, Quote.Default);
	}
	
	public CSVSimpleWriter(File outFile, CsvDelimiters.Field fieldDelimiter) throws IOException
	{
		this(outFile, fieldDelimiter, Quote.Default);
	}
	
	public CSVSimpleWriter(File outFile, CsvDelimiters.Field fieldDelimiter, CsvDelimiters.Quote quoteDelimiter) throws IOException
	{
		super(fieldDelimiter, quoteDelimiter);
		
		// The formatter gets the same presets, so its delimiter chars match the ones held here.
		csv = new CSVWriter(fieldDelimiter, quoteDelimiter);
		setEolDelimiter(EndOfLine.Default);
		
		// FileWriter uses the platform default charset and replaces any existing file content.
		output = new FileWriter(outFile);
	}
	
	public CSVSimpleWriter(File outFile, CsvDelimiters.Field fieldDelimiter, CsvDelimiters.Quote quoteDelimiter, CsvDelimiters.EndOfLine eol)
			throws IOException
	{
		super(fieldDelimiter, quoteDelimiter);
		
		csv = new CSVWriter(fieldDelimiter, quoteDelimiter);
		setEolDelimiter(eol);
		
		output = new FileWriter(outFile);
	}
	
	public CSVSimpleWriter(File outFile, char fieldDelimiterChar, char quoteDelimiterChar) throws IOException
	{
		super(fieldDelimiterChar, quoteDelimiterChar);
		
		// Passes the char fields just set by super, which has also marked both delimiters as
		// Custom.
		csv = new CSVWriter(this.fieldDelimiterChar, this.quoteDelimiterChar);
		setEolDelimiter(EndOfLine.Default);
		
		output = new FileWriter(outFile);
	}
	
	public CSVSimpleWriter(File outFile, char fieldDelimiterChar, char quoteDelimiterChar, boolean appendToFile) throws IOException
	{
		super(fieldDelimiterChar, quoteDelimiterChar);
		
		csv = new CSVWriter(this.fieldDelimiterChar, this.quoteDelimiterChar);
		setEolDelimiter(EndOfLine.Default);
		
		// When appendToFile is true, records go after the file's existing content instead of
		// replacing it.
		output = new FileWriter(outFile, appendToFile);
	}
	
	public CSVSimpleWriter(File outFile, char fieldDelimiterChar, char quoteDelimiterChar, CsvDelimiters.EndOfLine eolDelimiter)
			throws IOException
	{
		super(fieldDelimiterChar, quoteDelimiterChar);
		
		csv = new CSVWriter(this.fieldDelimiterChar, this.quoteDelimiterChar);
		setEolDelimiter(eolDelimiter);
		
		output = new FileWriter(outFile);
	}
	
	public CSVSimpleWriter(Writer writer) throws IOException
	{
		this(writer, Field.Default, Quote.Default);
	}
	
	public CSVSimpleWriter(Writer writer, CsvDelimiters.Field fieldDelimiter) throws IOException
	{
		this(writer, fieldDelimiter, Quote.Default);
	}
	
	public CSVSimpleWriter(Writer writer, CsvDelimiters.Field fieldDelimiter, CsvDelimiters.Quote quoteDelimiter) throws IOException
	{
		super(fieldDelimiter, quoteDelimiter);
		
		csv = new CSVWriter(fieldDelimiter, quoteDelimiter);
		setEolDelimiter(EndOfLine.Default);
		
		// The caller's Writer is used directly, and close() will close it too.
		this.output = writer;
	}
	
	public CSVSimpleWriter(Writer writer, char fieldDelimiterChar, char quoteDelimiterChar) throws IOException
	{
		super(fieldDelimiterChar, quoteDelimiterChar);
		
		csv = new CSVWriter(this.fieldDelimiterChar, this.quoteDelimiterChar);
		setEolDelimiter(EndOfLine.Default);
		
		this.output = writer;
	}
	
	public CSVSimpleWriter(Writer writer, char fieldDelimiterChar, char quoteDelimiterChar, EndOfLine eolDelimiter) throws IOException
	{
		super(fieldDelimiterChar, quoteDelimiterChar);
		
		csv = new CSVWriter(this.fieldDelimiterChar, this.quoteDelimiterChar);
		setEolDelimiter(eolDelimiter);
		
		this.output = writer;
	}
	
	public void writeWithHeader(List<CSVWritable> dataSet) throws IOException
	{	
		// The header line comes only from the first element and is skipped when that element
		// reports no field names; an empty list writes no lines at all.
		if(dataSet.size() > 0)
		{
			if(dataSet.get(0).hasFieldNames())
			{
				output.write( csv.writeHeader(dataSet.get(0)) );
				output.write(eolChar);
			}
		}
		
		write(dataSet);
	}
	
	public void write(List<CSVWritable> dataSet) throws IOException
	{
		for (CSVWritable data : dataSet)
		{
			output.write( csv.writeValues(data) );
			output.write(eolChar);
		}
		
		// Flushes once after the whole list rather than after each record.
		output.flush();
	}
	
	public void write(String[] values) throws IOException
	{
		output.write( csv.write(values) );
		output.write(eolChar);
		
		// A single record is flushed at once so it reaches the output immediately.
		output.flush();
	}
	
	public void close() throws IOException
	{
		output.flush();
		output.close();
	}
	
	public void setAlwaysQuote(boolean alwaysQuote)
	{
		// Kept here for isAlwaysQuote and forwarded to the formatter, which does the actual
		// quoting.
		this.alwaysQuote = alwaysQuote;
		
		if(csv != null)
			csv.setAlwaysQuote(alwaysQuote);
	}
	
	public boolean isAlwaysQuote()
	{
		return this.alwaysQuote;
	}
	
	/**
	 * Both fields are updated together so getEolDelimiter and the written line ending agree.
	 */
	protected void setEolDelimiter(EndOfLine eolDelimiter)
	{
		this.eolDelimiter = eolDelimiter;
		this.eolChar = eolDelimiter.getValue();
	}
	
	protected EndOfLine getEolDelimiter()
	{
		return this.eolDelimiter;
	}
}
