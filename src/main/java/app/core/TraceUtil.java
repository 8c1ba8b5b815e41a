/*
 * Reports whether Android system tracing is currently on, via Trace.isEnabled.
 */
package app.core;

import android.os.Trace;

public abstract class TraceUtil {
    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
