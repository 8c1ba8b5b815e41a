// Stand-in for the Dagger InstanceFactory (the datatransport runtime is not part of this build): provides the instance.
package app.core;

public final class InstanceProvider {
    /**
     * Accepts null, unlike Dagger's InstanceFactory.create, which throws NullPointerException for
     * a null instance.
     */
    public static Provider of(Object instance) { return () -> instance; }
}
