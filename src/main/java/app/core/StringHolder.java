/*
 * Mutable holder for one string, which stays null until a caller sets it.
 */
package app.core;

public final class StringHolder {
    public String value;

    public String getValue() {
        return value;
    }
}
