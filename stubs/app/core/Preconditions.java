// Stand-in for Play services' Preconditions (Play services are not part of this build).
package app.core;

import java.util.Objects;

public final class Preconditions {
    public static Object checkNotNull(Object value, String message) { return Objects.requireNonNull(value, message); }
    public static void checkArgument(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
