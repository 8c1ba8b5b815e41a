package it.gruppometa.binarysearch;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Stand-in for the maker's binary-search library (not served by any registry): one search request,
 * a keyword in one search type (index table) of one dictionary, exact or by prefix.
 */
public class Ricerca {
	public final RicercaListener listener;
	public final String keyword;
	public final int searchIndex;
	public final boolean exact;
	public final int mode;

	public Ricerca(RicercaListener listener, String keyword, int searchIndex, boolean exact, int mode) {
		this.listener = listener;
		this.keyword = keyword;
		this.searchIndex = searchIndex;
		this.exact = exact;
		this.mode = mode;
	}

	public String getCleanKeyword() {
		return clean(keyword);
	}

	/** The form of the index keys: lower case, no accents, only letters, digits and spaces. */
	public static String clean(String text) {
		String s = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		return s.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N} ]", "").trim();
	}
}
