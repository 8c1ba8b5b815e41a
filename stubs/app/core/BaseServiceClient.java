// Stand-in for Play services' BaseGmsClient (Play services are not part of this build): never connects.
package app.core;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.Executor;

public abstract class BaseServiceClient {
    /**
     * Stores none of its arguments, whereas BaseGmsClient keeps them in order to connect.
     */
    public BaseServiceClient(Context context, Looper looper, ConnectionStore store, ApiAvailability availability,
            int serviceId, ConnectionAdapter connectedCallbacks, ListenerAdapter failedListener, String clientName) { }
    public boolean requiresSignIn() { return false; }
    public abstract Set getConnectionScopes();
    public abstract Account getAccount();
    public abstract Executor getServiceExecutor();
    public abstract Set getScopes();
}
