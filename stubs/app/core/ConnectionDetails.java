// Stand-in for Play services' ConnectionInfo (Play services are not part of this build): holds what it is made with.
package app.core;

import android.os.Bundle;

public class ConnectionDetails {
    public final Bundle bundle;
    public final ApiFeature[] features;
    public final int value;
    public final ResultOptions options;
    public ConnectionDetails(Bundle bundle, ApiFeature[] features, int value, ResultOptions options) {
        this.bundle = bundle;
        this.features = features;
        this.value = value;
        this.options = options;
    }
}
