/*
 * Defines a Binder interface for delivering a result code and a Bundle, with a Stub that registers
 * itself under DESCRIPTOR so asInterface can find it in the same process.
 */
package app.core;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface that hands a result code and bundle to the receiver. The app runs in one
 * process, so a receiver is always found in it.
 */
public interface RemoteResultReceiver extends IInterface {

    void send(int resultCode, Bundle resultData) throws RemoteException;

    abstract class Stub extends Binder implements RemoteResultReceiver {
        public static final String DESCRIPTOR = "app.core.RemoteResultReceiver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteResultReceiver asInterface(IBinder binder) {
            // A null binder yields null; otherwise the result is whatever object was attached
            // under DESCRIPTOR, and no proxy is built when none was.
            return binder == null ? null : (RemoteResultReceiver) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
