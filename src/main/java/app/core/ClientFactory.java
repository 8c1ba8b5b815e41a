package app.core;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends Bulicame.tutta {
   @Override
   public final Bulicame.umile accorgimenti(Context context, Looper looper, ClientSettings settings, Object oldApi, Italia.tutta connectedListener, Italia.tutte failedListener) {
      // Builds clients for the API spec; a null oldApi options object is rejected first.
      Requirements.check(oldApi);
      int version = ClientImpl.VERSION;
      throw null;
   }
}
