/*
 * ensureChannels has an empty body, so calling it at any time has no effect.
 */
package app.core;

public abstract class NotificationSupport {
    /**
     * Called before the download service makes its channel. The channel itself is made by the
     * caller; there is nothing to prepare before it.
     */
    public static void ensureChannels() {
    }
}
