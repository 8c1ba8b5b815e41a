/*
 * Unchecked exception holding a message and, optionally, an underlying cause.
 */
package o;

public class AppException extends RuntimeException
{
    public AppException(final String message) {
        super(message);
    }

    public AppException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
