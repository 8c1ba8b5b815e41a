/*
 * Read-only settings view: a primary and a secondary setting, plus one boolean flag.
 */
package app.core;

public interface AppSettings {

	SecondarySetting getSecondary();

	PrimarySetting getPrimary();

	boolean isFlagged();
}
