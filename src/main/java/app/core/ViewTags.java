/*
 * Stores a LifecycleHost as the view's tag under the view_tree_lifecycle_owner id.
 */
package app.core;

import android.view.View;

import it.loescher.castiglionimariotti.R;

public abstract class ViewTags {
    public static void setLifecycleOwner(View view, LifecycleHost owner) {
        view.setTag(R.id.view_tree_lifecycle_owner, owner);
    }
}
