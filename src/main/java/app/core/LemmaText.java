/*
 * Strips HTML tags from a display lemma with a regular expression, keeping the text between them.
 */
package app.core;

/**
 * Plain text of a display lemma.
 */
public class LemmaText {

    /**
     * Removes the HTML tags: "abate<sup>1</sup>" gives "abate1".
     */
    public static String strip(String lemma) {
        return lemma.replaceAll("<[^>]*>", "");
    }
}
