package app.core;

/**
 * Completion source that a task call reports to.
 */
public class O0 {
}
