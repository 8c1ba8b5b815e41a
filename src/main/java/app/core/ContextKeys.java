package app.core;

import android.content.Context;

public class ContextKeys {

    public final Context context;
    public final ContextKey firstKey;
    public final ContextKey secondKey;

    public ContextKeys(Context context, ContextKey firstKey, ContextKey secondKey) {
        this.context = context;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }

    /**
     * Each call builds a new KeyedContext that shares this context and these keys and differs only
     * by alias.
     */
    public KeyedContext create(String alias) {
        return KeyedContext.create(context, firstKey, secondKey, alias);
    }
}
