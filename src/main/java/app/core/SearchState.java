/*
 * Declares the shared navigation state: listener registration, snapshotting into a SearchSnapshot,
 * the entry list with its current, previous and pending entries, the query, the mode with its
 * dirty and enabled flags, and the search type. Only the signatures are fixed here; ordering and
 * duplicate handling belong to each implementation.
 */
package app.core;

/**
 * The navigation state of the dictionary screens: the entry list, the current and previous entry,
 * the source and type of the search and its listeners. SearchModel holds it; the screens that host
 * the lists and pages implement it by handing each call to their SearchModel.
 */
public interface SearchState {
	void addListener(SearchModel.Listener listener);

	void removeListener(SearchModel.Listener listener);

	SearchSnapshot toSnapshot();

	void setCurrent(TextEntry word, boolean ignoreDuplicates);

	void setState(SearchModel.SourceKind mode, boolean dirty, boolean enabled);

	SearchModel.SourceKind getMode();

	boolean isDirty();

	boolean isEnabled();

	/**
	 * Listeners receive the changed text together with a SearchModel.ChangeReason.
	 */
	void notifyListeners(String text, SearchModel.ChangeReason event);

	void setEntries(TextEntry[] entries);

	TextEntry[] getEntries();

	void assignCurrent(TextEntry current);

	TextEntry getCurrent();

	void setQuery(String query);

	String getQuery();

	TextEntry getPrevious();

	void setPrevious(TextEntry previous);

	void setType(SearchModel.SearchType type);

	SearchModel.SearchType getType();

	void setPending(TextEntry pending);

	TextEntry getPendingOrFirst();

	void updateSearch(String query, boolean fullText, boolean dirty);
}
