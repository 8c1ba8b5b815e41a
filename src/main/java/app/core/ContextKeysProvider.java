/*
 * Builds ContextKeys from three suppliers: one for the Android Context and two for clocks. The
 * static create method does the construction, and get feeds it whatever each supplier returns at
 * call time.
 */
package app.core;

import android.content.Context;

public final class ContextKeysProvider implements Factory {

    public final Provider contextSupplier;
    public final Provider wallClockSupplier;
    public final Provider monotonicClockSupplier;

    public ContextKeysProvider(
            Provider contextSupplier,
            Provider wallClockSupplier,
            Provider monotonicClockSupplier) {
        this.contextSupplier = contextSupplier;
        this.wallClockSupplier = wallClockSupplier;
        this.monotonicClockSupplier = monotonicClockSupplier;
    }

    public static ContextKeysProvider of(
            Provider contextSupplier,
            Provider wallClockSupplier,
            Provider monotonicClockSupplier) {
        return new ContextKeysProvider(contextSupplier, wallClockSupplier, monotonicClockSupplier);
    }

    public static ContextKeys create(
            Context context,
            Clock wallClock,
            Clock monotonicClock) {
        return new ContextKeys(context, wallClock, monotonicClock);
    }

    @Override
    public ContextKeys get() {
        // Each call asks all three suppliers again and makes a new ContextKeys. A supplier that
        // returns the wrong type fails here with a ClassCastException.
        return create((Context)  contextSupplier.get(),
                (Clock)  wallClockSupplier.get(),
                (Clock)  monotonicClockSupplier.get());
    }
}
