/*
 * Declares a single method that supplies a Value.
 */
package app.core;

public interface ValueProvider {

    Value getValue();
}
