/*
 * Callbacks for the submit, edit and clear events of a search field.
 */
package app.core;

/**
 * A list that ListaLemmiActivity tells about the text typed in its search field.
 */
public interface SearchResultTarget {
	void onQuerySubmitted(String query);

	void onQueryChanged(String query);

	void onQueryCleared();
}
