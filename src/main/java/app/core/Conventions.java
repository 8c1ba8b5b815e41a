/*
 * Holds the charset, text-id ranges and dictionary choices the application reads; each range is a
 * {first, last} pair with both ends included. DICTIONARY_ENTRIES is ordered so that the entry at
 * index i has code i.
 */
package app.core;

import it.gruppometa.binarysearch.BinarySearchCriteria;

/**
 * Text-id ranges (both bounds inclusive) and the dictionaries, indexed by the application's mode.
 */
public class Conventions {

    /** Charset of encoded paths (PathUtils). */
    public static final String DEFAULT_CHARSET = "UTF-8";

    /** Flexion tables. */
    public static final int[] FIRST_RANGE = {9000, 9499};

    /** Synonym tables. */
    public static final int[] SECOND_RANGE = {9500, 9999};

    /** Index 0 is all dictionaries, then the two dictionaries. */
    public static final DictionaryEntry[] DICTIONARY_ENTRIES = {
        new DictionaryEntry(0, null),
        new DictionaryEntry(1, BinarySearchCriteria.Dictionary.BS_DICTIONARY_FIRST),
        new DictionaryEntry(2, BinarySearchCriteria.Dictionary.BS_DICTIONARY_SECOND)
    };

    /** What may be read while the app is locked: the entries starting with "a" (pairs of ranges). */
    public static final int[] MAIN_INDEX_RANGE = {1, 299};
    /**
     * Covers FIRST_RANGE and SECOND_RANGE together, since 9000–9499 and 9500–9999 adjoin to make
     * 9000–9999.
     */
    public static final int[] INDEX_RANGES = {9000, 9999};

    /** The prefixes a locked search refuses: all but "a". */
    public static final String[] BLOCKED_PREFIXES = {"b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
        "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
}
