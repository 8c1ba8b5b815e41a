package app.core;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

public class SearchModel implements SearchState {

	public TextEntry[] entries = null;
	public TextEntry current = null;
	public TextEntry previous = null;
	public boolean dirty = false;
	public boolean enabled = true;
	public TextEntry pending = null;
	public SourceKind mode = SourceKind.DATABASE;
	public SearchType type = SearchType.IMMEDIATA;
	public String query = null;
	/**
	 * Transient, so it is null after Java deserialization; addListener and removeListener recreate
	 * the set before use.
	 */
	public transient HashSet listeners = new HashSet();
	
	@Override
	public void addListener(Listener listener) {
		if (listeners == null) {
			listeners = new HashSet();
		}
		listeners.add(listener);
	}
	
	@Override
	public void removeListener(Listener listener) {
		if (listeners == null) {
			listeners = new HashSet();
		}
		listeners.remove(listener);
	}
	
	/**
	 * Order matters: setEntries clears pending, then assignCurrent clears previous. An entry with id
	 * 0 and no reference leaves the old current in place. The snapshot's current must not be null.
	 */
	public void restore(SearchSnapshot result) {
		setEntries(result.getEntries());
		assignCurrent(result.getCurrent());
		setQuery(result.getQuery());
	}
	
	@Override
	public SearchSnapshot toSnapshot() {
		SearchSnapshot r = new SearchSnapshot();
		r.setEntries(getEntries());
		r.setCurrent(getCurrent());
		r.setQuery(getQuery());
		return r;
	}
	
	/**
	 * Makes the given entry the current one; the former current entry is kept as previous
	 * only when the flag is set.
	 */
	@Override
	public void setCurrent(TextEntry word, boolean ignoreDuplicates) {
		// entries with neither an id nor a reference are ignored
		if (word.getForeignTextId() == 0 && word.getReference() == null) {
			return;
		}
		if (ignoreDuplicates) {
			previous = current;
		} else {
			previous = null;
		}
		current = word;
	}
	
	@Override
	public void setState(SourceKind mode, boolean dirty, boolean enabled) {
		this.dirty = dirty;
		this.enabled = enabled;
		this.mode = mode;
	}
	
	@Override
	public SourceKind getMode() {
		return mode;
	}
	
	@Override
	public boolean isDirty() {
		return dirty;
	}
	
	@Override
	public boolean isEnabled() {
		return enabled;
	}
	
	@Override
	public void notifyListeners(String text, ChangeReason event) {
		// Listeners may read current, so it must be set before notifying; otherwise this throws
		// NullPointerException.
		Objects.requireNonNull(current);
		// The query is cleared before listeners run, so they see null except for LINKINLEMMA
		// events.
		if (event != ChangeReason.LINKINLEMMA) {
			query = null;
		}
		if (listeners == null) {
			return;
		}
		// Order of notification is unspecified. A listener that adds or removes listeners here
		// makes the iterator throw ConcurrentModificationException.
		Iterator i = listeners.iterator();
		while (i.hasNext()) {
			Listener l = (Listener)i.next();
			l.onSearchChanged(this, text, event);
		}
	}
	
	@Override
	public void setEntries(TextEntry[] entries) {
		this.entries = entries;
		// A pending entry belongs to the old entry array, so a new array drops it.
		this.pending = null;
	}
	
	@Override
	public TextEntry[] getEntries() {
		return entries;
	}
	
	@Override
	public void assignCurrent(TextEntry current) {
		setCurrent(current, false);
	}
	
	@Override
	public TextEntry getCurrent() {
		return current;
	}
	
	@Override
	public void setQuery(String query) {
		this.query = query;
	}
	
	@Override
	public String getQuery() {
		return query;
	}
	
	@Override
	public TextEntry getPrevious() {
		return previous;
	}
	
	@Override
	public void setPrevious(TextEntry previous) {
		this.previous = previous;
	}

	/**
	 * After an entry went into the history: keeps the query and the full-text type, and sets the
	 * dirty flag, so the next entries shown are added only when a list asks again.
	 */
	@Override
	public void updateSearch(String query, boolean fullText, boolean dirty) {
		this.query = query;
		if (fullText) {
			type = SearchType.FULLTEXT;
		}
		this.dirty = dirty;
	}

	@Override
	public void setType(SearchType type) {
		this.type = type;
	}
	
	@Override
	public SearchType getType() {
		return this.type;
	}

	@Override
	public void setPending(TextEntry pending) {
		this.pending = pending;
	}
	
	@Override
	public TextEntry getPendingOrFirst() {
		// With nothing pending, entries must be non-null and non-empty, or this throws.
		return pending == null ? entries[0] : pending;
	}


	public static enum ChangeReason {
		LISTCLICK, COMPONENTSLIDE, LINKINLEMMA, BACK, FIRSTSHOW, SEARCHRESULTCHANGED;
		
		/**
		 * Returns a new array on each call, so callers may change it freely.
		 */
		public static ChangeReason[] all() {
			return new ChangeReason[] {LISTCLICK, COMPONENTSLIDE, LINKINLEMMA, BACK, FIRSTSHOW, SEARCHRESULTCHANGED};
		}
	}
	
	public static enum SourceKind {
		DATABASE, LISTA_STATICA;
		
		public static SourceKind[] all() {
			return new SourceKind[] {DATABASE, LISTA_STATICA};
		}
	}
	
	public static enum SearchType {
		COMBINATA, IMMEDIATA, FORME, FULLTEXT;
		
		public static SearchType[] all() {
			return new SearchType[] {COMBINATA, IMMEDIATA, FORME, FULLTEXT};
		}
	}
	
	public interface Listener {
		public void onSearchChanged(SearchState model, String tag, ChangeReason event);
	}
	
}
