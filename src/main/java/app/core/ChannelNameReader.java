/*
 * Static wrapper that returns the user-visible name of the given NotificationChannel.
 */
package app.core;

import android.app.NotificationChannel;

public abstract class ChannelNameReader {
    public static CharSequence read(NotificationChannel notificationChannel) {
        return notificationChannel.getName();
    }
}
