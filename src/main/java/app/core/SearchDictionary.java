package app.core;

import it.gruppometa.binarysearch.BinarySearchCriteria;

/**
 * One dictionary of Dictionaries.all: its search-index flag and its id in the database (0 = all).
 */
public class SearchDictionary {
	public final BinarySearchCriteria.Dictionary dictionary;
	public final int id;

	public SearchDictionary(BinarySearchCriteria.Dictionary dictionary, int id) {
		this.dictionary = dictionary;
		this.id = id;
	}
}
