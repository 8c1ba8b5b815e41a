// Stand-in for the datatransport TimeModule_UptimeClockFactory (the datatransport runtime is not part of this build): provides nothing.
package app.core;

public final class UptimeClockFactory {
    /**
     * Gives null, where the datatransport factory provides an uptime-based Clock.
     */
    public static Provider create() { return () -> null; }
}
