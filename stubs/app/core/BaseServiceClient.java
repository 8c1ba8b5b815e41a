// Stand-in for Play services' BaseGmsClient (Play services are not part of this build): never connects, needs no sign-in.
package app.core;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class BaseServiceClient {
    public BaseServiceClient(Context context, Looper looper, ConnectionStore store, ApiAvailability availability,
            int serviceId, ConnectionAdapter connectionCallbacks, ListenerAdapter failureListener, String clientName) { }
    public boolean requiresSignIn() { return false; }
    public Set getConnectionScopes() { return Collections.emptySet(); }
    public Account getAccount() { return null; }
    public Executor getServiceExecutor() { return null; }
    public Set getScopes() { return Collections.emptySet(); }
}
