/*
 * Holds an entry array, the current entry and the query in public fields with getters and setters;
 * the array reference is stored as given, not copied.
 */
package app.core;

/**
 * What SearchModel.toSnapshot keeps of a navigation state, and restore puts back.
 */
public class SearchSnapshot {
	public TextEntry[] entries;
	public TextEntry current;
	public String query;

	public TextEntry[] getEntries() {
		return entries;
	}

	public void setEntries(TextEntry[] entries) {
		this.entries = entries;
	}

	public TextEntry getCurrent() {
		return current;
	}

	public void setCurrent(TextEntry current) {
		this.current = current;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}
}
