package app.core;

public final class sepolcri {

    public static void accorgimenti(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
