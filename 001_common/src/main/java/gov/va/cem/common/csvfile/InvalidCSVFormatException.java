/*
 * Signals malformed CSV input found while parsing; as a RuntimeException it is unchecked even
 * where methods list it in throws clauses.
 */
package gov.va.cem.common.csvfile;

public class InvalidCSVFormatException extends RuntimeException
{
	private static final long serialVersionUID = 5833314466757981694L;

	public InvalidCSVFormatException()
	{
	}

	public InvalidCSVFormatException(String msg)
	{
		super(msg);
	}

	public InvalidCSVFormatException(String msg, Throwable cause)
	{
		super(msg, cause);
	}

	public InvalidCSVFormatException(Throwable cause)
	{
		super(cause);
	}
}
