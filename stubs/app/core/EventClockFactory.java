// Stand-in for the datatransport TimeModule_EventClockFactory (the datatransport runtime is not part of this build): provides nothing.
package app.core;

public final class EventClockFactory {
    public static Provider create() { return () -> null; }
}
