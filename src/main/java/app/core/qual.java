package app.core;

/**
 * A key or key format message.
 */
public interface qual {
}
