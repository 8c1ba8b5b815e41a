/*
 * Unchecked exception carrying a message and a cause, both passed straight to RuntimeException.
 */
package app.core;

public class ComputationException extends RuntimeException {

    public ComputationException(String message, Throwable cause) {
        super(message, cause);
    }

}
