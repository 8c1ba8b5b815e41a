/*
 * A Provider subtype that adds nothing to Provider's get method.
 */
package app.core;

public interface Factory extends Provider {
}
