// Stand-in for the datatransport TransportRuntime_Factory (the datatransport runtime is not part of this build): provides nothing.
package app.core;

public final class AppComponentFactory {
    public static Provider create(Provider clock, Provider uptimeClock, Provider scheduler, Provider uploader, Provider initializer) { return () -> null; }
}
