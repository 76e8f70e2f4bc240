package gov.va.cem.common.csvfile;

/**
 * The delimiters used to read and write CSV data: the field separator,
 * the quote character and the end of line.
 */
public class CsvDelimiters
{
	public enum Field
	{
		Default(','),
		Tab('\t'),
		Custom('\0');
		
		private final char value;
		
		private Field(char value)
		{
			this.value = value;
		}
		
		public char getCharValue()
		{
			return value;
		}
	}
	
	public enum Quote
	{
		Default('"'),
		Custom('\0');
		
		private final char value;
		
		private Quote(char value)
		{
			this.value = value;
		}
		
		public char getCharValue()
		{
			return value;
		}
		
		public String getStringValue()
		{
			return String.valueOf(value);
		}
	}
	
	public enum EndOfLine
	{
		Default("\r\n");
		
		private final String value;
		
		private EndOfLine(String value)
		{
			this.value = value;
		}
		
		public String getValue()
		{
			return value;
		}
	}
}
