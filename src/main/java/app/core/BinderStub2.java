/*
 * Binder base that registers itself under a descriptor and routes incoming transactions to
 * handleTransaction, which subclasses override.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub2 extends Binder implements IInterface {

    public BinderStub2(String descriptor) {
        attachInterface(this, descriptor);
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system ones and go to Binder first. App codes must
        // carry the descriptor token, or enforceInterface throws before dispatch.
        if (code > IBinder.LAST_CALL_TRANSACTION) { // system transactions are handled by Binder first
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return handleTransaction(code, data, reply, flags);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
