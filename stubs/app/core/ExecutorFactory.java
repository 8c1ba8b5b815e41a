// Stand-in for the datatransport ExecutionModule_ExecutorFactory (the datatransport runtime is not part of this build): provides nothing.
package app.core;

public final class ExecutorFactory {
    /**
     * Gives null, where ExecutionModule_ExecutorFactory provides an executor.
     */
    public static Provider create() { return () -> null; }
}
