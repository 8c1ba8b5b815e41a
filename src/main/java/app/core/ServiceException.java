/*
 * A checked exception that carries an ErrorInfo; every constructor leads into the last one, which
 * uses the error's message as the exception message.
 */
package app.core;

public class ServiceException extends Exception {
    public ErrorInfo error;

    public ServiceException(int code, String message) {
        this(new ErrorInfo(code, message));
    }

    public ServiceException(int code, String message, Exception cause) {
        this(new  ErrorInfo(code, message), cause);
    }

    public ServiceException(ErrorInfo error) {
        this(error, null);
    }

    public ServiceException(ErrorInfo error,Exception cause){
        // error must not be null, because getMessage is called on it before the field is set.
        super(error.getMessage(),cause);
        this.error = error;
    }

    public ErrorInfo getError() {
        return error;
    }
}
