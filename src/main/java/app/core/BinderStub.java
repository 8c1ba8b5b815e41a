/*
 * Base for a local Binder that acts as its own IInterface. The constructor registers the object
 * under the given descriptor. Every incoming transaction passes through the final onTransact,
 * which hands the work to the subclass's dispatch.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
   public BinderStub(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above the user range go to the system first
      if (code > IBinder.LAST_CALL_TRANSACTION) {
         // When the base Binder handles a system-range code, processing stops here; an unhandled
         // one still falls through to dispatch.
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         // A user-range call must carry this object's interface token; Android's enforceInterface
         // throws SecurityException on a mismatch.
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      return this.dispatch(code, data, reply, flags);
   }

   public abstract boolean dispatch(int code, Parcel data, Parcel reply, int flags);
}
