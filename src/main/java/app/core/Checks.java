/*
 * Static argument checks. requireNonNull returns its argument or throws NullPointerException, and
 * requireSet throws IllegalStateException naming the type's canonical name when the value is null.
 */
package app.core;

public final class Checks {

    // Checks both arguments, then always throws
    public static final Object check(Object first, Object second) {
        Requirements.check(first);
        Requirements.check(second);
        throw null;
    }

    public static Object requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void requireSet(Object value, Class type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
