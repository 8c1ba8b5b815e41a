/*
 * Exposes a text whose getText returns it as HTML.
 */
package app.core;

/**
 * A text held as HTML.
 */
public interface HtmlText {

    String getText();
}
