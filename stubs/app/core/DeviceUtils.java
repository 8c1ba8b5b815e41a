// Stand-in for Play services' DeviceProperties (Play services are not part of this build).
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

public final class DeviceUtils {
    public static boolean isWearable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
    }
}
