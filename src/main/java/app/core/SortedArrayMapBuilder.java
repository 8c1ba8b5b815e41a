package app.core;

/**
 * Marker argument of the SortedArrayMap constructor.
 */
public final class SortedArrayMapBuilder {
}
