package app.core;

/**
 * Marker for a message or its builder.
 */
public interface MessageLiteOrBuilder {
}
