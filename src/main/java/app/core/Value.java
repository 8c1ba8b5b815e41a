package app.core;

/**
 * A value that ValueProvider hands out and ValueMatcher compares.
 */
public abstract class Value {
}
