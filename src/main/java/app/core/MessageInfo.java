/*
 * Gives a message's layout mode, format flag and default instance.
 */
package app.core;

/**
 * How a message's fields are laid out.
 */
public interface MessageInfo {

    int getMode();

    boolean isAlternateFormat();

    MessageLite getDefaultInstance();
}
