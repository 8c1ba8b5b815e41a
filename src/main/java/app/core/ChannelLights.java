/*
 * Sets a notification channel's light colour, passed to the platform as an ARGB int.
 */
package app.core;

import android.app.NotificationChannel;

public abstract class ChannelLights {
    /**
     * Requires API level 26.
     */
    public static void setLightColor(NotificationChannel channel, int color) {
        channel.setLightColor(color);
    }
}
