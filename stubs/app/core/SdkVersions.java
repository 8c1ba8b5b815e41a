// Stand-in for Play services' PlatformVersion (Play services are not part of this build).
package app.core;

import android.os.Build;

public final class SdkVersions {
    public static boolean isAtLeastO() { return Build.VERSION.SDK_INT >= 26; }
}
