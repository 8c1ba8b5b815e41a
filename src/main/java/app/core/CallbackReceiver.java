/*
 * Turns an Android broadcast into a plain callback: every received intent, whatever its action or
 * extras, fires the listener's argument-less onReceived.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CallbackReceiver extends BroadcastReceiver {
    public final Listener callback;

    public CallbackReceiver(Listener callback){
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null listener is allowed, and broadcasts are then ignored.
        if (callback != null) {
            callback.onReceived();
        }
    }

    public static interface Listener{
        void onReceived();
    }
}
