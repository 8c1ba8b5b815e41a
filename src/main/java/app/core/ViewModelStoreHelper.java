package app.core;

import android.view.View;

public abstract class ViewModelStoreHelper {
    public static void set(View view, ModelStoreOwner modelStoreOwner) {
        // Stores the owner as a view tag under the view-model store owner id, so lookups must use
        // that id.
        view.setTag(ViewTreeSettings.view_tree_view_model_store_owner, modelStoreOwner);
    }
}
