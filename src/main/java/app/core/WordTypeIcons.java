/*
 * Holds an empty array of TypeIcon mappings as a shared constant.
 */
package app.core;

/**
 * Type icons of the list rows; the sample dictionary has none.
 */
public class WordTypeIcons {
	public static final TypeIcon[] MAPPINGS = {};
}
