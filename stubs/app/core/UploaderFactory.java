// Stand-in for the datatransport Uploader_Factory (the datatransport runtime is not part of this build): provides nothing.
package app.core;

public final class UploaderFactory {
    /**
     * Gives null, where Uploader_Factory builds an Uploader from these providers.
     */
    public static Provider create(Provider context, Provider registry, Provider store, Provider scheduler, Provider executor, Provider guard, Provider clock, Provider uptimeClock, Provider metrics) { return () -> null; }
}
