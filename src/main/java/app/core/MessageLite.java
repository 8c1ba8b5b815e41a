/*
 * An empty marker interface implemented by message types.
 */
package app.core;

public interface MessageLite {
}
