package app.core;

/**
 * Message type named in N7's message info.
 */
public final class Z7 {
}
