package app.core;

/**
 * Marker argument of the task-call builder.
 */
public final class B3 {
}
