/*
 * Android logging helpers that add a fixed prefix to every tag and check the platform's level for
 * that tag before doing any work. Each log method first maps the caller's tag through tagFor, then
 * asks Log.isLoggable, and only then formats and writes, so a disabled level never pays for
 * String.format.
 */
package app.core;

import android.os.Build;
import android.util.Log;

/**
 * Logging facility that ensures log tags are limited to the restriction inforced by the Android
 * platform.
 */
public abstract class AppLog {
    public static void logError(String tag, String msg, Throwable cause) {
        tag = tagFor(tag);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, msg, cause);
        }
    }

    /**
     * The single Object is the only format argument, so a message needing several values should
     * use logDebugArgs instead.
     */
    public static void logInfo(String tag, String format, Object args) {
        tag = tagFor(tag);
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format(format, args));
        }
    }

    public static void logWarn(String tag, String format, Object args) {
        tag = tagFor(tag);
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, String.format(format, args));
        }
    }

    /**
     * Joins prefix and tag, truncated to 23 characters.
     */
	@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
    public static String truncateTag(String prefix, String tag) {
        String goodTag = prefix + tag;
        if (goodTag.length() > 23) {
            goodTag = goodTag.substring(0, 23);
        }
        return goodTag;
    }

    public static void logDebug(String tag, String format, Object args) {
		tag = tagFor(tag);
		if (Log.isLoggable(tag, Log.DEBUG)) {
			Log.d(tag, String.format(format, args));
		}
	}


    public static void logDebugArgs(String tag, String format, Object... args) {
        tag = tagFor(tag);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, args));
        }
    }

    /**
     * From API 26 the prefixed tag is returned whole; below that, truncateTag cuts it to 23
     * characters, the tag limit older platforms enforce. The 9-character prefix leaves 14
     * characters of the tag, so "NetworkSchedulerService" becomes "TRuntime.NetworkSchedul".
     */
    public static String tagFor(String tag) {
        if (Build.VERSION.SDK_INT >= 26) {
            return "TRuntime." + tag;
        }
        return truncateTag("TRuntime.", tag);
    }
}
