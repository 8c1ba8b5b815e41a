/*
 * Keeps fixed notification ids; ids[1] evaluates to 2, and the array is public and not final.
 */
package app.core;

/**
 * Ids of the app's fixed notifications: [1] is the word of the day. The download notifications
 * count from 29 (DownloaderService).
 */
public class NotificationIds {

    public static int[] ids = { 1, 2 };
}
