/*
 * Unchecked exception that keeps a message and its underlying cause.
 */
package app.core;

/**
 * An unchecked failure of the client (e.g. an encoding that is not supported).
 */
public class ClientException extends RuntimeException {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
