package app.core;

import android.content.Context;

public class ContextKeys {

    public final Context context;
    public final Clock wallClock;
    public final Clock monotonicClock;

    public ContextKeys(Context context, Clock wallClock, Clock monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }

    /**
     * Each call builds a new KeyedContext that shares this context and these clocks and differs only
     * by alias.
     */
    public KeyedContext create(String alias) {
        return KeyedContext.create(context, wallClock, monotonicClock, alias);
    }
}
