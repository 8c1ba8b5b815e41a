// Stand-in for the datatransport SynchronizationGuard (the datatransport runtime is not part of this build).
package app.core;

public interface ValueSource {
    interface Getter { Object get(); }
}
