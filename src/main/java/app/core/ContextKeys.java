package app.core;

import android.content.Context;

public class ContextKeys {

    public final Context context;
    public final Clock firstKey;
    public final Clock secondKey;

    public ContextKeys(Context context, Clock firstKey, Clock secondKey) {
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
