/*
 * Wraps Handler.createAsync, which exists only from SDK 28.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
