/*
 * Static wrapper that builds a NotificationChannel from an id, a display name and an importance
 * level.
 */
package app.core;

import android.app.NotificationChannel;

public abstract class ChannelFactory {
    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
