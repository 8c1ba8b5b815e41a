package app.core;

import android.os.IInterface;

public interface ServiceBroker extends IInterface {
    /**
     * Hands over the callback and the connection arguments in one binder call.
     */
    void register(ServiceCallbacks callback, ConnectArgs connectArgs);
}
