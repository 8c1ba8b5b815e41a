package app.core;

/**
 * Text-id ranges (inclusive) of the sample dictionary: the flexion tables (FIRST_RANGE) and synonym
 * tables (SECOND_RANGE), and what may be read while the app is locked (the entries starting with
 * "a": MAIN_INDEX_RANGE and the pairs of INDEX_RANGES), the prefixes a locked search refuses.
 */
public class Conventions {
	public static final int[] FIRST_RANGE = { 900, 949 };
	public static final int[] SECOND_RANGE = { 950, 999 };
	public static final int[] MAIN_INDEX_RANGE = { 1, 99 };
	public static final int[] INDEX_RANGES = { 900, 999 };
	public static final String[] BLOCKED_PREFIXES = { "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
			"n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z" };
}
