/*
 * Static pass-throughs to Context for external file and cache directories, colors and drawables,
 * so callers reach these through one class instead of calling Context directly.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

public class ContextResources {
    public static final Object LOCK = new Object();

    public static File[] externalFilesDirs(Context context, String type) {
        return context.getExternalFilesDirs(type);
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static File[] externalCacheDirs(Context context) {
        return context.getExternalCacheDirs();
    }
}
