/*
 * Parcelable channel that carries result codes and bundles across processes through a binder.
 * Writing to a parcel lazily creates a local ReceiverStub, whose send method either posts onResult
 * to the handler or calls it directly. A channel rebuilt from a parcel wraps the received binder
 * as a remote proxy and has no handler. onResult does nothing unless a subclass overrides it.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultChannel implements Parcelable {
    final Handler handler;
    final boolean isLocal;
    RemoteResultReceiver binder;
    public ResultChannel(Parcel parcel) {
        isLocal = false;
        handler = null;
        // On the receiving side binder is already set, so writeToParcel forwards this proxy
        // instead of creating a new stub.
        binder = RemoteResultReceiver.Stub.asInterface(parcel.readStrongBinder());
    }

    public void onResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock ensures that concurrent writes create a single stub, so every parcel carries
        // the same binder.
        synchronized (this) {
            if (binder == null) {
                binder = new ReceiverStub();
            }

            out.writeStrongBinder(binder.asBinder());
        }
    }

    public static final Creator<ResultChannel> CREATOR = new Creator<ResultChannel>() {
        public ResultChannel createFromParcel(Parcel in) {
            return new ResultChannel(in);
        }

        public ResultChannel[] newArray(int size) {
            return new ResultChannel[size];
        }
    };

    public class ResultDelivery implements Runnable {
        public final int code;
        public final Bundle data;

        public ResultDelivery(int code, Bundle data) {
            this.code = code;
            this.data = data;
        }

        @Override
        public void run() {
            onResult(code, data);
        }
    }

    public class ReceiverStub extends RemoteResultReceiver.Stub {
        @Override
        public void send(int resultCode, Bundle resultData) {
            // With no handler, onResult runs on the binder thread that delivered the call.
            if (handler != null) {
                handler.post(new ResultDelivery(resultCode, resultData));
            } else {
                onResult(resultCode, resultData);
            }
        }
    }
}
