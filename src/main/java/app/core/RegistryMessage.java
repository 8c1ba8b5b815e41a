/*
 * A message type with one shared default instance, created when the class loads.
 */
package app.core;

public final class RegistryMessage {
    public static final RegistryMessage DEFAULT_INSTANCE = new RegistryMessage();

    public static RegistryMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
