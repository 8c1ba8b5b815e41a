package app.core;

import androidx.savedstate.SavedStateRegistry;

/**
 * Defines an object that has a saved state.
 */
public interface SavedStateRegistryOwner extends LifecycleHost {

    /**
     * The SavedStateRegistry owned by this object.
     */
    SavedStateRegistry getSavedStateRegistry();
}
