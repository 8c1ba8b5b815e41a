// Stand-in for Play services' BackgroundDetector (Play services are not part of this build): watches nothing.
package app.core;

import android.app.Application;

public final class ForegroundDetector {
    public static final ForegroundDetector INSTANCE = new ForegroundDetector();
    /**
     * Registers nothing, unlike BackgroundDetector.initialize, which hooks the application's
     * activity and component callbacks.
     */
    public static void init(Application application) { }
    public static ForegroundDetector getInstance() { return INSTANCE; }
    public void addListener(BackgroundStateCallback callback) { }
    public boolean isActive(boolean assumed) { return assumed; }
}
