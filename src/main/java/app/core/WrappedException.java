package app.core;

/**
 * An exception that wraps another exception.
 */
public class WrappedException extends RuntimeException {

    /**
     * An unchecked exception carrying t as its cause.
     */
    public WrappedException(Throwable t) {
        super(t);
    }
}
