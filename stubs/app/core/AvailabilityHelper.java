// Stand-in for Play services' availability cache (Play services are not part of this build): reports them missing.
package app.core;

import android.content.Context;

public final class AvailabilityHelper {
    public AvailabilityHelper(ApiAvailability availability) { }
    /** Always 1, the status for missing Play services. */
    public int getVersionStatus(Context context, int minVersion) { return 1; }
}
