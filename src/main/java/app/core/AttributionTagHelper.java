/*
 * Static wrapper that returns the attribution tag of the given Android Context.
 */
package app.core;

import android.content.Context;

public abstract class AttributionTagHelper {
    public static String getAttributionTag(Context context) {
        return context.getAttributionTag();
    }
}
