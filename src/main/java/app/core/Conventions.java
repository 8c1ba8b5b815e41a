package app.core;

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
        new DictionaryEntry(0), new DictionaryEntry(1), new DictionaryEntry(2)
    };
}
