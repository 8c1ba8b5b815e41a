/*
 * Abstract callback for an API call, tagged with a status code. Subclasses run the call against an
 * ApiClient and report exceptions, failure statuses or success to a CallbackRegistry.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ResultCallbacks {
   public final int statusCode;

   public ResultCallbacks(int statusCode) {
      this.statusCode = statusCode;
   }

   public abstract void execute(ApiClient client) throws DeadObjectException;

   public abstract void onException(Exception e);

   public abstract void onFailure(Status status);

   public abstract void notifySuccess(CallbackRegistry listener, boolean success);

   /**
    * Builds a Status with code 19 whose message is the exception's simple class name, a colon and
    * its localized message. A RemoteException without a message gives "RemoteException: null".
    */
   public static Status fromRemoteException(RemoteException exception) {
      return new Status(19, exception.getClass().getSimpleName() + ": " + exception.getLocalizedMessage());
   }
}
