package app.core;

import android.content.Context;

public abstract class KeyedContext {
    public abstract Context getContext();

    public abstract Clock getFirstKey();

    public abstract Clock getSecondKey();

    public abstract String getAlias();

    /**
     * Callers depend only on this abstract type, never on KeyedContextImpl.
     */
    public static KeyedContext create(Context context, Clock firstKey, Clock secondKey, String alias) {
        return new KeyedContextImpl(context, firstKey, secondKey, alias);
    }
}
