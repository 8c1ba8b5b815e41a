/*
 * Holds one shared instance of EnumVerifier; the class declares no methods.
 */
package app.core;

/**
 * Checks the enum values of N7's message info.
 */
public final class EnumVerifier {
    public static final EnumVerifier INSTANCE = new EnumVerifier();
}
