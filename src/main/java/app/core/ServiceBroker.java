/*
 * A Binder interface that registers a callback object, together with its connection arguments,
 * with a remote service.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceBroker extends IInterface {
    void register(ServiceCallbacks callback, ConnectArgs connectArgs) throws RemoteException;
}
