/*
 * Marker interface that declares no methods; implementations add their own.
 */
package app.core;

public interface CallbackRef {
}
