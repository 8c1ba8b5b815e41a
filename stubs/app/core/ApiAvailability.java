// Stand-in for Play services' GoogleApiAvailability (Play services are not part of this build): nothing is resolvable.
package app.core;

import android.content.Context;

public class ApiAvailability {
    public static final ApiAvailability INSTANCE = new ApiAvailability();
    public static ApiAvailability getInstance() { return INSTANCE; }
    public boolean isUserResolvable(Context context, ConnectionFailure failure, int instanceId) { return false; }
    /**
     * Always null here, whereas GoogleApiAvailability returns a name for every error code.
     */
    public String getErrorString(int errorCode) { return null; }
}
