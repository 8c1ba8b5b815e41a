/*
 * An IOException carrying only a message, for input that fails to decode.
 */
package app.core;

import java.io.IOException;

/**
 * Thrown when encoded input is not valid.
 */
public class InvalidDataException extends IOException {
    public InvalidDataException(String message) {
        super(message);
    }
}
