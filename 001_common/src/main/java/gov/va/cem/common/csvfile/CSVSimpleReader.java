/*
 * Reads delimited text one record per next() call, walking a buffered character stream through
 * parseRecord. That routine sends each field to the quoted or the unquoted capture routine until a
 * line end or end of input. Characters collect in the field buffer, and each finished field goes
 * to the values list and to a rebuilt record string that the getters expose. The current char, the
 * buffers and the eof, endOfRecord and hasRowData flags are shared by every helper. So next() must
 * succeed before any getter, and each new next() discards the previous record.
 */
package gov.va.cem.common.csvfile;

import gov.va.cem.common.csvfile.CsvDelimiters.Field;
import gov.va.cem.common.csvfile.CsvDelimiters.Quote;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

public class CSVSimpleReader extends CSVBase
{
	protected static final int BLOCK_SIZE = 8 * 1024;
	
	private BufferedReader reader;
	
	private StringBuilder field = new StringBuilder(1024);
	private StringBuilder record = new StringBuilder(1024*4);
	
	private boolean eof;
	private boolean endOfRecord;
	private boolean hasRowData;
	
	private char curChar;
	
	private ArrayList<String> values = new ArrayList<String>(256);
	
	public CSVSimpleReader(Reader reader) throws IOException
	{
		this(reader, Field.Default, Quote.Default ); 
	}
	
	public CSVSimpleReader(Reader reader, Field fieldDelimiter) throws IOException
	{
		this(reader, fieldDelimiter, Quote.Default ); 
	}
	
	public CSVSimpleReader(Reader reader, CsvDelimiters.Field fieldDelimiter, CsvDelimiters.Quote quoteDelimiter) throws IOException
	{
		super(fieldDelimiter, quoteDelimiter);
		
		// An existing BufferedReader is kept as is, which matters because peekNextChar and the BOM
		// check rely on its mark/reset support.
		if( reader instanceof BufferedReader )
			this.reader = (BufferedReader) reader;
		else
			this.reader = new BufferedReader( reader, BLOCK_SIZE );
	}
		
	public CSVSimpleReader(File file) throws FileNotFoundException, IOException
	{
		this(file, Field.Default, Quote.Default );
	}
	
	public CSVSimpleReader(File file, CsvDelimiters.Field fieldDelimiter) throws FileNotFoundException, IOException
	{
		this(file, fieldDelimiter, Quote.Default );
	}
	
	public CSVSimpleReader(File file, CsvDelimiters.Field fieldDelimiter, CsvDelimiters.Quote quoteDelimiter)
			throws FileNotFoundException, IOException
	{
		super(fieldDelimiter, quoteDelimiter);

		// When the detector returns null the file is read with FileReader's platform default
		// charset; otherwise the named charset is used.
		String encoding = BOMDector.getEncoding(file);

		if (encoding == null) {
			reader = new BufferedReader(new FileReader(file));
		} else {
			FileInputStream fis = new FileInputStream(file);
			reader = new BufferedReader(new InputStreamReader(fis, encoding));

			// Java's UTF-8 decoder passes a leading byte order mark through as U+FEFF, so it is
			// read and dropped; any other first char is pushed back by reset.
			if (encoding.equals("UTF-8")) {
				reader.mark(5);
				int bomChar = reader.read(); // maybe remove BOM character from start
				if (bomChar != '\uFEFF')
					reader.reset();
			}
		}
	}
	
	public boolean next() throws IOException, InvalidCSVFormatException
	{
		return parseRecord();
	}
	
	/**
	 * Valid only after a next() that returned true; after end of input or a parse exception
	 * hasRowData is false and this throws.
	 */
	public int getFieldCount() throws InvalidOperationException
	{
		if(hasRowData)
		{
			return values.size();
		} 
		else
		{
			throw new InvalidOperationException("no record data available");
		}
	}
	
	public String getValue(int index) throws InvalidOperationException
	{
		if(hasRowData)
		{
			return values.get(index);
		} 
		else
		{
			throw new InvalidOperationException("no record data available");
		}
		
	}
	
	public String[] getValues() throws InvalidOperationException
	{
		if(hasRowData)
		{
			return values.toArray(new String[0]);
		} 
		else
		{
			throw new InvalidOperationException("no record data available");
		}
	}

	/**
	 * Returns the record rebuilt from its parsed fields, not the raw line: unquoted fields are
	 * trimmed, quoted fields are re-quoted with inner quotes doubled, and all are joined by the
	 * field delimiter.
	 */
	protected String getRecord()
	{
		return record.toString();
	}
	
	/**
	 * Returns true once at least one field was saved. Example: a, b followed by LF gives values
	 * [a, b]; a blank line gives one empty value and true; input already at its end gives false.
	 */
	private boolean parseRecord() throws IOException, InvalidCSVFormatException
	{
		// All per-record state is reset so nothing from the previous record leaks into this one.
		hasRowData = false;
		endOfRecord = false;
		record.setLength(0);
		values.clear();
		
		try
		{
			do
			{
				// Reads the first non-blank char of the next field, which also moves past the
				// delimiter left in curChar by the previous field.
				advanceToNonSpaceCharacter();
				
				if(!eof)
				{
					if( curChar == quoteDelimiterChar )
					{
						captureQuotedField();
					}
					else
					{
						captureToNextFldDelimiter();
					}
				}
				else if( hasRowData && !endOfRecord )
				{
					// a field delimiter right before the end of input: the last field is empty
					addNonQuotedFldToRecord();
					saveCurrentField(true);
				}
			}
			while(!endOfRecord && !eof);
		}
		catch(IOException ex)
		{
			// hasRowData is cleared so the getters refuse a half-parsed record while the exception
			// propagates.
			hasRowData = false;
			throw ex;
		}
		catch(InvalidCSVFormatException ex)
		{
			hasRowData = false;
			throw ex;
		}
		
		return hasRowData;
	}
	
	private void captureQuotedField() throws IOException, InvalidCSVFormatException
	{
		boolean endOfField = false;
		
		// Steps past the opening quote so it is not captured.
		advancePosWithoutCapture();
		
		do
		{
			captureToNextQuote();
			if( eof )
			{
				throw new InvalidCSVFormatException("Quoted field not closed");
			}
			else if( peekNextChar() == quoteDelimiterChar)
			{
				field.append(quoteDelimiterChar);
				advancePosWithoutCapture(); // advance to second quoteDelimiterChar
				advancePosWithoutCapture(); // advance past second quoteDelimiterChar
			}
			else
			{
				endOfField = true;
				addQuotedFieldToRecord();
				saveCurrentField(false);
			}
		}
		while(!endOfField);
		
		// Blanks after the closing quote are skipped; the char reached is then tested for a line
		// end, and a field delimiter stays in curChar for the next field's scan.
		advanceToNonSpaceCharacter();
		
		checkForEndOfRecord();
	}

	private void addQuotedFieldToRecord()
	{
		// Rebuilds the quoted form for getRecord by scanning from the end and doubling each quote,
		// then wrapping the result. Stepping the index back past both quotes keeps an inserted
		// quote from being found again, so a"b becomes "a""b".
		StringBuilder sb = new StringBuilder(field);
		String quoteString = quoteDelimiter.getStringValue();
		
		int index = sb.lastIndexOf(quoteString);
		while(index != -1)
		{
			sb.insert(index, quoteString);
			index--;
			index = sb.lastIndexOf(quoteString, index);
		}
		
		sb.insert(0, quoteDelimiterChar);
		sb.append(quoteDelimiterChar);
		
		if( record.length() > 0 )
			record.append(fieldDelimiterChar);
		record.append(sb);
	}

	private void captureToNextFldDelimiter() throws InvalidCSVFormatException, IOException
	{
		boolean endOfField = false;
		
		do
		{
			// The delimiter is not captured and stays in curChar; the next
			// advanceToNonSpaceCharacter call moves past it.
			if( curChar == fieldDelimiterChar )
			{
				endOfField = true;
			}
			else if( checkForEndOfRecord() )
			{
				endOfField = true;
			}
			else if( curChar == quoteDelimiterChar )
			{
				// A quote may open a field but must not appear inside an unquoted value.
				throw new InvalidCSVFormatException("Unexpected quote char found.");
			}
			else
			{
				field.append(curChar);
				advancePosWithoutCapture();
			}
		}
		while(!eof && !endOfField);
				
		addNonQuotedFldToRecord();
		saveCurrentField(true);
	}
	
	/**
	 * Appends the trimmed field to the rebuilt record, preceded by the delimiter unless the record
	 * is still empty.
	 */
	private void addNonQuotedFldToRecord()
	{
		if(record.length() > 0)
			record.append(fieldDelimiterChar);
			record.append(field.toString().trim());
	}
	
	private void advancePosWithoutCapture() throws IOException
	{
		// At end of input read() returns -1, which the cast stores in curChar as U+FFFF, so
		// callers test eof rather than curChar.
		int ch = reader.read();
		
		curChar = (char) ch;
		
		if(ch == -1)
			eof = true;
	}

	private void advanceToNonSpaceCharacter() throws IOException
	{
		char tabValue = Field.Tab.getCharValue();
		
		// With tab as the field delimiter, tabs must not be skipped, or consecutive tabs marking
		// empty fields would be swallowed.
		if( fieldDelimiterChar == tabValue )
		{
			// strip leading spaces, does not strip tabs
			do
			{
				advancePosWithoutCapture();
			}
			while ( !eof && curChar == ' ');
		}
		else
		{
			// strip leading spaces and tabs
			do
			{
				advancePosWithoutCapture();
			}
			while ( !eof && (curChar == ' ' || curChar == tabValue ));
		}
	}
	
	private void captureToNextQuote() throws IOException
	{
		// Copies every char, line breaks included, up to the next quote, which is left in curChar
		// uncaptured.
		while( !eof && curChar != quoteDelimiterChar )
		{
			field.append(curChar);
			advancePosWithoutCapture();
		}
	}

	/**
	 * Sets endOfRecord on end of input, LF or CR LF; a CR must be followed by LF, which is
	 * consumed so the next record starts after it. Once set, the flag stays true until parseRecord
	 * resets it.
	 */
	private boolean checkForEndOfRecord() throws IOException, InvalidCSVFormatException
	{
		if( eof )
		{
			endOfRecord = true;
		}

		if( curChar == '\n' )
		{
			endOfRecord = true;
		} 
		else if ( curChar == '\r' )
		{
			if( peekNextChar() != '\n' )
			{
				throw new InvalidCSVFormatException("CR found without LF");
			}
			
			advancePosWithoutCapture();
			endOfRecord = true;
		}
		
		return endOfRecord;
	}

	private char peekNextChar() throws IOException
	{
		int retval;

		// Marking with a limit of 1 lets the char be read without consuming it; at end of input
		// the result is (char) -1.
		reader.mark(1);
		retval = reader.read();
		reader.reset();

		return (char) retval;
	}
	
	private void saveCurrentField(boolean needsTrimmed)
	{
		// A record counts as present as soon as one field, even an empty one, has been saved.
		hasRowData = true;
		if(needsTrimmed)
		{
			// Unquoted fields lose surrounding whitespace, while quoted fields keep it exactly.
			values.add(field.toString().trim());
		} 
		else
		{
			values.add(field.toString());
		}
			
		field.setLength(0);
	}
	
    public void close()
	{
		try
		{
			// A failure on close is rethrown unchecked, so close() declares no checked exception.
			reader.close();
		} catch( IOException e)
		{
			throw new RuntimeException("failed closing csv file", e);
		}
	}
}
