package app.core;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends ApiSpec.ClientBuilder {
   @Override
   public final ApiSpec.Client buildClient(Context context, Looper looper, ClientSettings settings, Object oldApi, Italia.tutta connectedListener, Italia.tutte failedListener) {
      // Builds clients for the API spec; a null oldApi options object is rejected first.
      Requirements.check(oldApi);
      int version = ClientImpl.VERSION;
      throw null;
   }
}
