package app.core;

/**
 * Marker for an object that has a lifecycle; SavedStateRegistryOwner and the view-tree tag use it.
 */
public interface LifecycleHost {
}
