// Stand-in for Play services' shared API handler thread (Play services are not part of this build).
package app.core;

import android.os.HandlerThread;

public final class HandlerThreadProvider {
    public static HandlerThread thread;
    public static synchronized HandlerThread get() {
        if (thread == null) {
            thread = new HandlerThread("GoogleApiHandler");
            thread.start();
        }
        return thread;
    }
}
