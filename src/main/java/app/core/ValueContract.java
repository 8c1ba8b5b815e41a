/*
 * Declares access to a state reference and a config, plus a callback setter.
 */
package app.core;

public interface ValueContract {
    StateRef getState();

    void setCallback(CallbackRef callbackRef);

    ConfigRef getConfig();
}
