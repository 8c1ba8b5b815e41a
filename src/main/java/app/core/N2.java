package app.core;

import android.content.Context;
import android.os.Looper;

public final class N2 extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings commonSettings, Object object, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        p0 asOptions = (p0) object;
        return new o0(context, looper, true, commonSettings, o0.cattivo(commonSettings), connectionCallbacks, onConnectionFailedListener);
    }

}
