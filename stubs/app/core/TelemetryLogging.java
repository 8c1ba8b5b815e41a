// Stand-in for Play services' telemetry logging (Play services are not part of this build): reports go nowhere.
package app.core;

import android.content.Context;

public final class TelemetryLogging {
    public static TelemetryLoggingClient getClient(Context context) {
        return data -> { };
    }
}
