/*
 * Holds the utf-8 charset name as a shared constant.
 */
package app.core;

/**
 * The encoding of the entry pages.
 */
public class TextEncoding {
	public static final String DEFAULT = "utf-8";
}
