// Stand-in for Play services' SignInClientImpl (Play services are not part of this build): never connects.
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

public class o0 implements Api.Client {
    public o0(Context context, Looper looper, boolean requiresSignIn, ClientSettings settings, Bundle options,
            GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener failedListener) { }
    public static Bundle cattivo(ClientSettings settings) { return new Bundle(); }
}
