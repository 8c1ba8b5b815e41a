package app.core;

/**
 * Authenticated encryption.
 */
public interface volle {
}
