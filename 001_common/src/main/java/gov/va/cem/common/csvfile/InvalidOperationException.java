package gov.va.cem.common.csvfile;

/**
 * Thrown when an operation is called while the object is not in a state to perform it.
 */
public class InvalidOperationException extends RuntimeException
{
	private static final long serialVersionUID = -4182725436528171913L;

	public InvalidOperationException(String msg)
	{
		super(msg);
	}
}
