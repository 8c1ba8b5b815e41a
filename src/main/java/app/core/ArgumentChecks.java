/*
 * Null check: throws NullPointerException with the given name as its message, else returns the
 * value.
 */
package app.core;

public final class ArgumentChecks {

    public static Object requireNonNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
