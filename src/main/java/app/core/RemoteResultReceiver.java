package app.core;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface that hands a result code and bundle to the receiver, in this process or
 * another.
 */
public interface RemoteResultReceiver extends IInterface {

    void send(int resultCode, Bundle resultData) throws RemoteException;

    abstract class Stub extends Binder implements RemoteResultReceiver {
        public static final String DESCRIPTOR = "app.core.RemoteResultReceiver";
        public static final int TRANSACTION_SEND = FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteResultReceiver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RemoteResultReceiver ? (RemoteResultReceiver) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_SEND) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            int resultCode = data.readInt();
            send(resultCode, data.readBundle(getClass().getClassLoader()));
            return true;
        }
    }

    final class Proxy implements RemoteResultReceiver {
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void send(int resultCode, Bundle resultData) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(Stub.DESCRIPTOR);
                data.writeInt(resultCode);
                data.writeBundle(resultData);
                remote.transact(Stub.TRANSACTION_SEND, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }
    }
}
