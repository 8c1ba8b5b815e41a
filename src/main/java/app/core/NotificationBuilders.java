/*
 * Makes a Notification.Builder tied to a channel id; callers must check the API level first.
 */
package app.core;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationBuilders {
    /**
     * Requires API level 26.
     */
    public static Notification.Builder create(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
