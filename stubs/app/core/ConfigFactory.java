// Stand-in for the datatransport SchedulingConfigModule_ConfigFactory (the datatransport runtime is not part of this build): provides nothing.
package app.core;

public final class ConfigFactory implements Provider {
    public static ConfigFactory create(Provider clock) { return new ConfigFactory(); }
    public Object get() { return null; }
}
