// Stand-in for the datatransport EventStoreModule_SchemaVersionFactory (the datatransport runtime is not part of this build): provides nothing.
package app.core;

public final class SchemaVersionFactory {
    /**
     * Gives null, where the datatransport factory provides the schema version number.
     */
    public static Provider create() { return () -> null; }
}
