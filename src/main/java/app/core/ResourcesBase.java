/*
 * Exposes ResourcesHolder's theme constant as baseTheme and forwards getResources unchanged to
 * ResourcesHolder.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;

public abstract class ResourcesBase extends ResourcesHolder {

    public static final int baseTheme = ResourcesHolder.theme;

    public static Resources getResources(Context context) {
        return ResourcesHolder.getResources(context);
    }
}
