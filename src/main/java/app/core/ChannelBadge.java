/*
 * Switches a notification channel's badge from an int flag, e.g. setShowBadge(channel, 1) shows
 * it.
 */
package app.core;

import android.app.NotificationChannel;

public abstract class ChannelBadge {
    /**
     * Requires API level 26. 0 hides the badge, any other value shows it.
     */
    public static void setShowBadge(NotificationChannel channel, int show) {
        channel.setShowBadge(show != 0);
    }
}
