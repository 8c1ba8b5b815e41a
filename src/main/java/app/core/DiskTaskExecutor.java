/*
 * Runs background work on a fixed pool of four named disk threads and posts work to the main
 * thread. post builds an asynchronous main-thread Handler on first use and reuses it for every
 * later call.
 */
package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DiskTaskExecutor extends TaskExecutor {
    public final Object lock = new Object();
    public volatile Handler mainHandler;
    public final ExecutorService diskExecutor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        public final AtomicInteger threadCounter = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            // Names run arch_disk_io_0, arch_disk_io_1 and so on, counting every thread the pool
            // creates.
            thread.setName(String.format("arch_disk_io_%d", threadCounter.getAndIncrement()));
            return thread;
        }
    });

    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerFactory.createAsync(looper);
        } else {
            // Before SDK 28 the three-argument constructor with async set to true is reached by
            // reflection. If it cannot be found, accessed or invoked, a plain synchronous Handler
            // on the same looper is returned instead.
            try {
                //noinspection JavaReflectionMemberAccess
                return Handler.class.getDeclaredConstructor(
                        Looper.class, Handler.Callback.class, boolean.class)
                        .newInstance(looper, null, true);
            } catch (IllegalAccessException ignored) {
            } catch (InstantiationException ignored) {
            } catch (NoSuchMethodException ignored) {
            } catch (InvocationTargetException e) {
                return new Handler(looper);
            }

            return new Handler(looper);
        }
    }

    @Override
    public void execute(Runnable runnable) {
        this.diskExecutor.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void post(Runnable runnable) {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside stops two racing threads from each creating a Handler.
        if (mainHandler == null) {
            synchronized (lock) {
                if (mainHandler == null) {
                    mainHandler = createHandler(Looper.getMainLooper());
                }
            }
        }

        mainHandler.post(runnable);
    }

}
