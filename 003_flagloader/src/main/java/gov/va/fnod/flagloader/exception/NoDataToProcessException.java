/*
 * Unchecked exception that carries an optional message and cause to its superclass through four
 * constructors and adds no state, so callers need not declare it.
 */
package gov.va.fnod.flagloader.exception;

public class NoDataToProcessException extends RuntimeException {

    private static final long serialVersionUID = -2631475890238614691L;

    public NoDataToProcessException() {
        super();
    }

    public NoDataToProcessException(String message) {
        super(message);
    }

    public NoDataToProcessException(Throwable cause) {
        super(cause);
    }

    public NoDataToProcessException(String message, Throwable cause) {
        super(message, cause);
    }
}
