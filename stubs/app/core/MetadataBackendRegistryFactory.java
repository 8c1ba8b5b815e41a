// Stand-in for the datatransport MetadataBackendRegistry_Factory (the datatransport runtime is not part of this build): provides nothing.
package app.core;

public final class MetadataBackendRegistryFactory {
    /**
     * Gives null, where MetadataBackendRegistry_Factory builds a registry from the context.
     */
    public static Provider create(Provider context, Provider contextKeys) { return () -> null; }
}
