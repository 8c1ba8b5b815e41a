package app.core;

/**
 * Marks a list fragment whose rows show no type icon.
 */
public interface IconlessFragment {
}
