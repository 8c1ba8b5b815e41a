/*
 * Abstract holder of a Context, two clocks and an alias; create returns a KeyedContextImpl
 * carrying the four values.
 */
package app.core;

import android.content.Context;

public abstract class KeyedContext {
    public abstract Context getContext();

    public abstract Clock getWallClock();

    public abstract Clock getMonotonicClock();

    public abstract String getAlias();

    public static KeyedContext create(Context context, Clock wallClock, Clock monotonicClock, String alias) {
        return new KeyedContextImpl(context, wallClock, monotonicClock, alias);
    }
}
