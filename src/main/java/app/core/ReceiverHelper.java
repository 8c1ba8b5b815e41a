/*
 * Static wrapper around Context.registerReceiver with an explicit flags argument. It returns the
 * first matching sticky Intent, or null if none exists.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class ReceiverHelper {
    public static Intent registerReceiver(Context context, BroadcastReceiver recevier, IntentFilter filter, int flags) {
        return context.registerReceiver(recevier, filter, flags);
    }
}
