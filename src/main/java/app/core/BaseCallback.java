/*
 * Callback base: each subclass receives event data through onEvent.
 */
package app.core;

public abstract class BaseCallback {
    public abstract void onEvent(CallbackData data);
}
