/*
 * A Binder callback interface through which a remote service reports initialization results,
 * status updates and post-initialization data, each with an integer status code.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public interface ServiceCallbacks extends IInterface {
    void onInitialized(int statusCode, IBinder serviceBinder, ConnectionDetails serviceResult);
    void notifyStatus(int statusCode, Bundle data);

    void onPostInitialized(int statusCode, IBinder serviceBinder, Bundle data);
}
