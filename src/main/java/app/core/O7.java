package app.core;

/**
 * Checks the enum values of N7's message info.
 */
public final class O7 {
    public static final O7 abbarbicata = new O7();
}
