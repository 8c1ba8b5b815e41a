// Stand-in for Play services' SignInClientImpl (Play services are not part of this build): never connects.
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

public class SignInClientImpl implements Api.Client {
    public SignInClientImpl(Context context, Looper looper, boolean requiresSignIn, ClientSettings settings, Bundle options,
            GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener failedListener) { }
    /**
     * Gives an empty bundle, whereas Play services fills it from the client settings.
     */
    public static Bundle createBundleFromClientSettings(ClientSettings settings) { return new Bundle(); }
}
