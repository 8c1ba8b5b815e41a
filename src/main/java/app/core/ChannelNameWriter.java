/*
 * Static wrapper that sets the given NotificationChannel's user-visible name to the supplied text.
 */
package app.core;

import android.app.NotificationChannel;

public abstract class ChannelNameWriter {
    public static void write(NotificationChannel notificationChannel, CharSequence name) {
        notificationChannel.setName(name);
    }
}
