package app.core;

/**
 * Text-id ranges of the dictionary entries, both bounds inclusive.
 */
public class Dictionaries {

    /** All dictionary texts. */
    public static final int[] textRange = {1, 8999};

    /** Texts a lemma list runs through. */
    public static final int[] searchRange = {1, 8999};
}
