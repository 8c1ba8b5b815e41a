package app.core;

import android.view.View;

public abstract class ViewTags {
    public static void setLifecycleOwner(View view, LifecycleHost owner) {
        // Uses a keyed tag, so the call replaces any owner already set on this view.
        view.setTag(ResourceIds.view_tree_lifecycle_owner, owner);
    }
}
