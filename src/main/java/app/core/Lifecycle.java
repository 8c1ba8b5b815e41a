package app.core;

/**
 * A protocol-buffer message (not the Android lifecycle).
 */
public interface Lifecycle {
}
