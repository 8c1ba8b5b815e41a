// Stand-in for Play services' Api (Play services are not part of this build): its client type, the client a builder makes and the builder.
package app.core;

import android.content.Context;
import android.os.Looper;

public final class Api {
    public interface AnyClient { }
    public interface Client { }
    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
                GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener failedListener);
    }
}
