/*
 * Wraps each case-insensitive occurrence of the keyword in HTML text, outside tags, with a
 * numbered span, and leaves tags and the rest of the text unchanged.
 */
package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Marks each occurrence of the last searched word in an entry's HTML (outside tags) with an anchor
 * "fulltextN", N counting from 0, that the page's previous/next anchor buttons scroll to.
 */
public class TextHighlighter {
	public final String keyword;

	public TextHighlighter(String keyword) {
		this.keyword = keyword;
	}

	public String highlightText(String html) {
		if (keyword == null || keyword.length() == 0 || html == null) {
			return html;
		}
		// Tags come first in the alternation, so a keyword inside a tag is consumed by the tag
		// match and never wrapped; Pattern.quote makes the keyword literal.
		Matcher m = Pattern.compile("(<[^>]*>)|(" + Pattern.quote(keyword) + ")",
				Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(html);
		StringBuffer sb = new StringBuffer();
		int n = 0;
		while (m.find()) {
			// Tag matches are not replaced; the next appendReplacement or appendTail copies them
			// unchanged.
			if (m.group(2) != null) {
				m.appendReplacement(sb, Matcher.quoteReplacement(
						"<span id=\"fulltext" + (n++) + "\" class=\"evidenziato\">" + m.group(2) + "</span>"));
			}
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
