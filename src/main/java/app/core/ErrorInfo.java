package app.core;

/**
 * Code and message of a ServiceException.
 */
public class ErrorInfo {

    public final int code;
    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
