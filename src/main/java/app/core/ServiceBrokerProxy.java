/*
 * Client-side Binder proxy for a service broker. register marshals the callbacks binder and
 * optional connect arguments into a Parcel, sends them as transaction 46 on the remote binder, and
 * rethrows any exception the remote side wrote into the reply.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceBrokerProxy implements ServiceBroker {

    public final IBinder remote;

    public ServiceBrokerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void register(ServiceCallbacks brokerCallbacks, ConnectArgs connectArgs) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
            // Null callbacks are written as a null binder.
            parcel.writeStrongBinder((brokerCallbacks != null ? brokerCallbacks.asBinder() : null));
            // A leading 1 or 0 tells the receiver whether ConnectArgs follow, so null arguments
            // are sent as a single 0.
            if (connectArgs != null) {
                parcel.writeInt(1);
                ConnectArgsCreator.write(connectArgs, parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            this.remote.transact(46, parcel, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            parcel.recycle();
        }
    }
}
