/*
 * Pairs an integer error code with its message text, both fixed at construction and readable
 * directly or, for the message, through getMessage.
 */
package app.core;

/**
 * An error code with its message.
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
