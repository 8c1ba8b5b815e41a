// Stand-in for the datatransport SynchronizationGuard (the datatransport runtime is not part of this build).
package app.core;

/**
 * Lacks runCriticalSection, which datatransport's SynchronizationGuard declares.
 */
public interface SynchronizationGuard {
    interface CriticalSection { Object get(); }
}
