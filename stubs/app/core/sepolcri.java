// Stand-in for Play services' Preconditions (Play services are not part of this build).
package app.core;

public final class sepolcri {
    public static void accorgimenti(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
