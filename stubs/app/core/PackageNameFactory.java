// Stand-in for the datatransport EventStoreModule_PackageNameFactory (the datatransport runtime is not part of this build): provides nothing.
package app.core;

public final class PackageNameFactory {
    /**
     * Gives null, where the datatransport factory provides the context's package name.
     */
    public static Provider create(Provider context) { return () -> null; }
}
