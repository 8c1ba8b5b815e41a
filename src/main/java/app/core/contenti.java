package app.core;

/**
 * An immutable run of bytes that holds text.
 */
public interface contenti {

    /** The bytes as UTF-8 text. */
    String campo();

    /** Whether the bytes are valid UTF-8. */
    boolean bestie();
}
