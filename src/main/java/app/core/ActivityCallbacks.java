/*
 * Static helper that registers lifecycle callbacks on one activity by handing them to that
 * activity.
 */
package app.core;

import android.app.Activity;
import android.app.Application;

public abstract class ActivityCallbacks {

    public static void register(Activity activity,
                                Application.ActivityLifecycleCallbacks callbacks) {
        activity.registerActivityLifecycleCallbacks(callbacks);
    }

}
