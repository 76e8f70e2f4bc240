/*
 * Runtime exception with the same four message and cause constructors as its superclass and no
 * state of its own, so it needs no throws clause.
 */
package gov.va.fnod.flagloader.exceptions;

public class VipInvalidFormatException extends RuntimeException {

    private static final long serialVersionUID = -3080584327732250601L; 
    
    public VipInvalidFormatException() {
        super();
    }

    public VipInvalidFormatException(String msg) {
        super(msg);
    }

    public VipInvalidFormatException(Throwable ex) {
        super(ex);
    }

    public VipInvalidFormatException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
