package app.core;

import it.gruppometa.binarysearch.BinarySearchCriteria;

/**
 * The dictionaries, indexed by the app's mode (0 = both), and the text ids of the entries (inclusive),
 * sized for the sample dictionary.
 */
public class Dictionaries {
	public static final SearchDictionary[] all = {
			new SearchDictionary(null, 0),
			new SearchDictionary(BinarySearchCriteria.Dictionary.BS_DICTIONARY_FIRST, 1),
			new SearchDictionary(BinarySearchCriteria.Dictionary.BS_DICTIONARY_SECOND, 2) };
	public static final int[] textRange = { 1, 999999 };
	public static final int[] searchRange = { 1, 999999 };
}
