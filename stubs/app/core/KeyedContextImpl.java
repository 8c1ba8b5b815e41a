// Stand-in for the datatransport generated CreationContext (the datatransport runtime is not part of this build).
package app.core;

import android.content.Context;

public final class KeyedContextImpl extends KeyedContext {
    public final Context context;
    public final Clock wallClock;
    public final Clock monotonicClock;
    public final String alias;
    /**
     * Takes nulls, unlike the AutoValue CreationContext, which throws NullPointerException on any
     * null argument.
     */
    public KeyedContextImpl(Context context, Clock wallClock, Clock monotonicClock, String alias) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.alias = alias;
    }
    @Override
    public Context getContext() { return context; }
    @Override
    public Clock getWallClock() { return wallClock; }
    @Override
    public Clock getMonotonicClock() { return monotonicClock; }
    @Override
    public String getAlias() { return alias; }
}
