/*
 * Base for ValueContract values whose state, callback, config and clone methods are final, so
 * subclasses cannot override them; each body executes throw null, which raises a
 * NullPointerException.
 */
package app.core;

public abstract class AbstractValue implements Cloneable, ValueContract {
    @Override
    public final StateRef getState() {
        throw null;
    }

    @Override
    public final void setCallback(CallbackRef callbackRef) {
        throw null;
    }

    @Override
    public final ConfigRef getConfig() {
        throw null;
    }

    @Override
    public final Object clone() {
        throw null;
    }
}
