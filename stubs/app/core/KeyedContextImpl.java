// Stand-in for the datatransport generated CreationContext (the datatransport runtime is not part of this build).
package app.core;

import android.content.Context;

public final class KeyedContextImpl extends KeyedContext {
    public final Context context;
    public final ContextKey firstKey;
    public final ContextKey secondKey;
    public final String alias;
    public KeyedContextImpl(Context context, ContextKey firstKey, ContextKey secondKey, String alias) {
        this.context = context;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.alias = alias;
    }
    @Override
    public Context getContext() { return context; }
    @Override
    public ContextKey getFirstKey() { return firstKey; }
    @Override
    public ContextKey getSecondKey() { return secondKey; }
    @Override
    public String getAlias() { return alias; }
}
