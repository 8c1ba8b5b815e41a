// Stand-in for the datatransport WorkInitializer_Factory (the datatransport runtime is not part of this build): provides nothing.
package app.core;

public final class InitializerFactory {
    /**
     * Gives null, where WorkInitializer_Factory builds a WorkInitializer from these providers.
     */
    public static Provider create(Provider executor, Provider store, Provider scheduler, Provider guard) { return () -> null; }
}
