package app.core;

/**
 * How a tracked event was recorded.
 */
public interface EventMode {
}
