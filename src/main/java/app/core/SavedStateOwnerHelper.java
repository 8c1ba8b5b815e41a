/*
 * Stores the given saved-state registry owner as a view tag under
 * R.id.view_tree_saved_state_registry_owner, so getTag on that view returns it.
 */
package app.core;

import android.view.View;

import it.loescher.castiglionimariotti.R;

public abstract class SavedStateOwnerHelper {
    public static void set(View view, SavedStateRegistryOwner savedStateOwner) {
        view.setTag(R.id.view_tree_saved_state_registry_owner, savedStateOwner);
    }
}
