// Stand-in for the datatransport EventStoreModule_StoreConfigFactory (the datatransport runtime is not part of this build): provides nothing.
package app.core;

public final class StoreOptionsFactory {
    /**
     * Gives null, where the datatransport factory provides an EventStoreConfig.
     */
    public static Provider create() { return () -> null; }
}
