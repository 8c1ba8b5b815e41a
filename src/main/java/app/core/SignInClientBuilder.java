package app.core;

import android.content.Context;
import android.os.Looper;

public final class SignInClientBuilder extends Bulicame.tutta {
    @Override
    public final Bulicame.umile accorgimenti(Context context, Looper looper, ClientSettings commonSettings, Object object, Italia.tutta connectionCallbacks, Italia.tutte onConnectionFailedListener) {
        p0 asOptions = (p0) object;
        return new o0(context, looper, true, commonSettings, o0.cattivo(commonSettings), connectionCallbacks, onConnectionFailedListener);
    }

}
