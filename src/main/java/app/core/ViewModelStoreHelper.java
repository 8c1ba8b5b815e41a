/*
 * Attaches a view model store owner to a view as the tag keyed by
 * R.id.view_tree_view_model_store_owner.
 */
package app.core;

import android.view.View;

import it.loescher.castiglionimariotti.R;

public abstract class ViewModelStoreHelper {
    public static void set(View view, ModelStoreOwner modelStoreOwner) {
        view.setTag(R.id.view_tree_view_model_store_owner, modelStoreOwner);
    }
}
