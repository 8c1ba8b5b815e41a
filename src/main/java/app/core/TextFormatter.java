/*
 * Parses HTML into styled text, passing an empty string when the input is null.
 */
package app.core;

import android.text.Html;

/**
 * Shows a lemma's markup (e.g. the superscript of a homograph number) as styled text.
 */
public class TextFormatter {
	public static CharSequence format(String text) {
		return Html.fromHtml(text == null ? "" : text);
	}
}
