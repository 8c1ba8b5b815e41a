package app.core;

import android.content.Context;

public class InstantAppDetector {

    public static Context cachedContext;
    public static Boolean cachedInstantApp;

    /** Returns true if the app is running as an Instant App. */
    public static boolean isInstantApp(Context context) {
        // Cached per application context under the class lock; a different application context
        // triggers a fresh query.
        synchronized (InstantAppDetector.class) {
            Context appContext = context.getApplicationContext();

            // Return the cached result if we queried for the same context
            if (cachedContext != null && cachedInstantApp != null
                    && cachedContext == appContext) {
                return cachedInstantApp.booleanValue();
            }

            cachedInstantApp = null;
            // From O on, PackageManager answers. Older releases count as instant only when the
            // supervisor runtime class loads.
            if (SdkVersions.isAtLeastO()) {
                cachedInstantApp =
                        InstantAppQuery.isInstantApp(appContext.getPackageManager());
            } else {
                try {
                    context.getClassLoader()
                            .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = Boolean.TRUE;
                } catch (ClassNotFoundException e) {
                    cachedInstantApp = Boolean.FALSE;
                }
            }

            // Update last context queried
            cachedContext = appContext;

            return cachedInstantApp.booleanValue();
        }
    }
}
