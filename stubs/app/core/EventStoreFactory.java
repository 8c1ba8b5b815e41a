// Stand-in for the datatransport SQLiteEventStore_Factory (the datatransport runtime is not part of this build): provides nothing.
package app.core;

public final class EventStoreFactory {
    /**
     * Ignores its providers and gives null, unlike SQLiteEventStore_Factory, whose provider builds
     * an SQLiteEventStore.
     */
    public static Provider create(Provider clock, Provider uptimeClock, Provider config, Provider schema, Provider packageName) { return () -> null; }
}
