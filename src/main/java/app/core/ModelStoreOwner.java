package app.core;

/**
 * Marker for an owner of view-model stores, set as a view-tree tag.
 */
public interface ModelStoreOwner {
}
