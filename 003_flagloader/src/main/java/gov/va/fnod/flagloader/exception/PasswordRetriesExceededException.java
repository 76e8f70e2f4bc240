/*
 * Unchecked exception whose four constructors pass an optional message and cause straight to
 * RuntimeException, adding no fields or behavior of its own, so no method must declare it.
 */
package gov.va.fnod.flagloader.exception;

public class PasswordRetriesExceededException extends RuntimeException {

    private static final long serialVersionUID = 4235607499316650881L;

    public PasswordRetriesExceededException() {
        super();
    }

    public PasswordRetriesExceededException(String message) {
        super(message);
    }

    public PasswordRetriesExceededException(Throwable cause) {
        super(cause);
    }

    public PasswordRetriesExceededException(String message, Throwable cause) {
        super(message, cause);
    }
}
