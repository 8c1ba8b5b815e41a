/*
 * Abstracts running Runnables, posting them, and checking for the main thread.
 */
package app.core;

public abstract class TaskExecutor {
    public abstract void execute(Runnable runnable);

    public abstract boolean isMainThread();

    public abstract void post(Runnable runnable);
}
