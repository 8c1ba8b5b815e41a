/*
 * Builds a SignInClientImpl from the common client settings, a bundle derived from them and both
 * connection callbacks.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings commonSettings, Object object, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The options object must be a SignInOptions; any other type throws ClassCastException
        // here.
        SignInOptions asOptions = (SignInOptions) object;
        return new SignInClientImpl(context, looper, true, commonSettings, SignInClientImpl.createBundleFromClientSettings(commonSettings), connectionCallbacks, onConnectionFailedListener);
    }

}
