/*
 * Lets a screen be handed SearchSnapshot entries to go back to.
 */
package app.core;

/**
 * A screen that keeps the navigation states left by following a link, to go back to them.
 */
public interface HistoryKeeper {
	void addHistoryEntry(SearchSnapshot entry);
}
