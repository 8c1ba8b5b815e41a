/*
 * Static wrappers over android.os.Trace; every beginSection needs a matching endSection on the
 * same thread.
 */
package app.core;

import android.os.Trace;

public abstract class TraceUtils {
    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection() {
        Trace.endSection();
    }
}
