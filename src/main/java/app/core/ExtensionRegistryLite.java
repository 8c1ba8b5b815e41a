/*
 * Offers one shared empty registry; getEmptyRegistry always returns that same EMPTY instance
 * rather than a new one.
 */
package app.core;

/**
 * Registry of message extensions; the empty one.
 */
public final class ExtensionRegistryLite {
    public static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();

    public static ExtensionRegistryLite getEmptyRegistry() {
        return EMPTY;
    }
}
