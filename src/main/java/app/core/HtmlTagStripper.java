/*
 * Turns an HTML string into plainer text in three steps. Both br forms become the sequence
 * newline, carriage return, space. Each span opening is moved onto a new line. Then every range
 * from a listed start tag through its paired end tag is cut out. START_TAGS and END_TAGS are
 * paired by index, so they must always have the same length.
 */
package app.core;

public class HtmlTagStripper {

    public static final String[] START_TAGS = new String[] {
            "<a type",
            "<img",
    };
    public static final String[] END_TAGS = new String[] {
            "</a>",
            "</img>",
    };

    public static String strip(final HtmlText text) {
        // The check runs on every call, before any replacement, because a length mismatch would
        // pair a start tag with the wrong end tag.
        if (START_TAGS.length != END_TAGS.length) {
            throw new IllegalStateException(
                    "START_TAGS_TO_REMOVE and END_TAGS_TO_REMOVE must have the same lentht");
        }
        String html = text.getText();
        html = html.replace("</br>", "\n\r ");
        html = html.replace("<br>", "\n\r ");
        // The span tag itself is kept; only a line break is inserted in front of it.
        html = html.replace("<span", "\n\r<span");
        for (int i = 0; i < START_TAGS.length; i++) {
            html = removeTagRange(html, START_TAGS[i], END_TAGS[i]);
        }
        return html;
    }

    // Removes every range from startTag up to and including the following endTag.
    public static String removeTagRange(final String html, final String startTag, final String endTag) {
        String result = html;
        int index = 0;
        do {
            // Each pass searches again from the start of the string, and the loop ends when no
            // start tag remains.
            index = result.indexOf(startTag);
            if (index >= 0) {
                final int end = result.indexOf(endTag, index);
                // A start tag without its end tag is left in place, and the search stops.
                if (end < 0) {
                    break;
                }
                // Cuts from the start tag through the first end tag after it. For example, "x<img
                // a></img>y" has the start at 1 and the end at 8, so the result is "x" plus the
                // text from 14 onward, giving "xy".
                result = result.substring(0, index) + result.substring(end + endTag.length());
            }
        }
        while (index >= 0);
        return result;
    }
}
