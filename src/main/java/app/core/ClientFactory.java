/*
 * Client builder plugged into the API framework. buildClient receives the context, looper,
 * settings and connection listeners, and first passes the option object to Requirements.check.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends Api.AbstractClientBuilder {
   @Override
   public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object oldApi, GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener failedListener) {
      Requirements.check(oldApi);
      int version = ClientImpl.VERSION;
      throw null;
   }
}
