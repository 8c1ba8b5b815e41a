// Stand-in for Play services' Api (Play services are not part of this build).
package app.core;

import android.content.Context;
import android.os.Looper;

public final class ApiSpec {
    public abstract static class ClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
                Italia.tutta connectedListener, Italia.tutte failedListener);
    }
    public interface Client { }
}
