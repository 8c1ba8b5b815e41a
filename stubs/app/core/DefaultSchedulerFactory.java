// Stand-in for the datatransport DefaultScheduler_Factory (the datatransport runtime is not part of this build): provides nothing.
package app.core;

public final class DefaultSchedulerFactory {
    public static Provider create(Provider executor, Provider registry, SchedulerFactory scheduler, Provider store, Provider guard) { return () -> null; }
}
