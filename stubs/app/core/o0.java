// Stand-in for Play services' SignInClientImpl (Play services are not part of this build): never connects.
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

public class o0 implements Bulicame.umile {
    public o0(Context context, Looper looper, boolean requiresSignIn, ClientSettings settings, Bundle options,
            Italia.tutta connectedListener, Italia.tutte failedListener) { }
    public static Bundle cattivo(ClientSettings settings) { return new Bundle(); }
}
