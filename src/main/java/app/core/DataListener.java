package app.core;

/**
 * A screen that the application tells when its data (history, favourites, database) change.
 * Each screen overrides the calls it needs.
 */
public interface DataListener {

    /** Before history or favourites change. */
    default void onDataChanging() {
    }

    /** After history or favourites changed. */
    default void onDataChanged() {
    }

    /** After the database was closed. */
    default void onDataReset() {
    }

    /** After a favourite was added or removed. */
    default void toggleFavorite() {
    }
}
