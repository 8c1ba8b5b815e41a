package app.core;

/**
 * The wire stream that unknown fields are written to and read from.
 */
public interface FieldStream {
}
