// Stand-in for the datatransport SchemaManager_Factory (the datatransport runtime is not part of this build): provides nothing.
package app.core;

public final class SchemaManagerFactory {
    /**
     * Gives null, where SchemaManager_Factory builds a SchemaManager.
     */
    public static Provider create(Provider context, Provider name, Provider version) { return () -> null; }
}
