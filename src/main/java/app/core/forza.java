package app.core;

/**
 * Registry of message extensions; the empty one.
 */
public final class forza {
    public static final forza EMPTY = new forza();

    public static forza accorgimenti() {
        return EMPTY;
    }
}
