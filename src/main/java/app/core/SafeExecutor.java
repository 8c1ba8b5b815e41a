/*
 * Wraps another Executor so every submitted Runnable runs inside SafeRunnable. SafeRunnable logs
 * any Exception through AppLog, so it does not reach the delegate's thread; Errors are not caught
 * and still propagate.
 */
package app.core;

import java.util.concurrent.Executor;

public class SafeExecutor implements Executor {
    public final Executor delegate;

    public SafeExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(new SafeRunnable(command));
    }

    public static class SafeRunnable implements Runnable {
        public final Runnable delegate;

        public SafeRunnable(Runnable delegate) {
            this.delegate = delegate;
        }

        @Override
        public void run() {
            try {
                delegate.run();
            } catch (Exception e) {
                AppLog.logError("Executor", "Background execution failure.", e);
            }
        }
    }
}
