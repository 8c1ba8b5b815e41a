// Stand-in for the datatransport generated CreationContext (the datatransport runtime is not part of this build).
package app.core;

import android.content.Context;

public final class KeyedContextImpl extends KeyedContext {
    public final Context context;
    public final Clock firstKey;
    public final Clock secondKey;
    public final String alias;
    public KeyedContextImpl(Context context, Clock firstKey, Clock secondKey, String alias) {
        this.context = context;
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.alias = alias;
    }
    @Override
    public Context getContext() { return context; }
    @Override
    public Clock getFirstKey() { return firstKey; }
    @Override
    public Clock getSecondKey() { return secondKey; }
    @Override
    public String getAlias() { return alias; }
}
