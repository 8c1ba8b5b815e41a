package app.core;

import android.content.Context;

/**
 * Assembles ContextKeys from three suppliers.
 */
public final class ContextKeysProvider implements Factory {

    public final Provider contextSupplier;
    public final Provider firstKeySupplier;
    public final Provider secondKeySupplier;

    public ContextKeysProvider(
            Provider contextSupplier,
            Provider firstKeySupplier,
            Provider secondKeySupplier) {
        this.contextSupplier = contextSupplier;
        this.firstKeySupplier = firstKeySupplier;
        this.secondKeySupplier = secondKeySupplier;
    }

    public static ContextKeysProvider of(
            Provider contextSupplier,
            Provider firstKeySupplier,
            Provider secondKeySupplier) {
        return new ContextKeysProvider(contextSupplier, firstKeySupplier, secondKeySupplier);
    }

    /**
     * Usable without suppliers when the three values are already at hand.
     */
    public static ContextKeys create(
            Context context,
            Clock firstKey,
            Clock secondKey) {
        return new ContextKeys(context, firstKey, secondKey);
    }

    /**
     * Reads every supplier on each call, so each call builds a new ContextKeys. A supplier
     * yielding the wrong type fails here with ClassCastException.
     */
    @Override
    public ContextKeys get() {
        return create((Context)  contextSupplier.get(),
                (Clock)  firstKeySupplier.get(),
                (Clock)  secondKeySupplier.get());
    }
}
