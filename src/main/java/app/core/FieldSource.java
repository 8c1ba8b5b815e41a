package app.core;

/**
 * The input a message is parsed from.
 */
public interface FieldSource {
}
