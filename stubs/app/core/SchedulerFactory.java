// Stand-in for the datatransport SchedulingModule_WorkSchedulerFactory (the datatransport runtime is not part of this build): provides nothing.
package app.core;

public final class SchedulerFactory implements Provider {
    public static SchedulerFactory create(Provider context, Provider store, ConfigFactory config, Provider clock) {
        return new SchedulerFactory();
    }
    /**
     * Gives null and ignores the factory's arguments, where WorkSchedulerFactory provides a
     * WorkScheduler.
     */
    public Object get() { return null; }
}
