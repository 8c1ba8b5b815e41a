/*
 * IOException for running out of room while writing into a flat byte array. Every constructor uses
 * the same fixed text, and the third appends ": " and the message, where a null message becomes
 * "null".
 */
package app.core;

import java.io.IOException;

public final class OutOfSpaceException extends IOException {
    public OutOfSpaceException() {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.");
    }

    public OutOfSpaceException(Throwable cause) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
    }

    public OutOfSpaceException(String message, Throwable cause) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(String.valueOf(message)), cause);
    }
}
