/*
 * Exposes a fixed theme value of 0 and returns the Resources of whatever Context is passed.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;

/**
 * The theme and the resources of a context.
 */
public abstract class ResourcesHolder {

    /** No theme of its own: the default one. */
    public static final int theme = 0;

    public static Resources getResources(Context context) {
        return context.getResources();
    }
}
