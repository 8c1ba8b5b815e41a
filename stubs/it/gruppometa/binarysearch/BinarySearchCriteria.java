package it.gruppometa.binarysearch;

/**
 * Stand-in for the maker's binary-search library (not served by any registry): the dictionaries an
 * index can be searched in.
 */
public class BinarySearchCriteria {
	public enum Dictionary { BS_DICTIONARY_FIRST, BS_DICTIONARY_SECOND }
}
