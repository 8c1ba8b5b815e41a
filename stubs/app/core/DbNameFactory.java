// Stand-in for the datatransport EventStoreModule_DbNameFactory (the datatransport runtime is not part of this build): provides nothing.
package app.core;

public final class DbNameFactory {
    public static Provider create() { return () -> null; }
}
