/*
 * Registers one channel with the notification manager; callers must check the API level first.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public abstract class NotificationChannels {
    /**
     * Requires API level 26.
     */
    public static void register(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }
}
