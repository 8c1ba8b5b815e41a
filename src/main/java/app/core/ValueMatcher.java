package app.core;

/**
 * A {@link Value} that is equal to any {@link ValueProvider} whose value it matches.
 *
 */
public abstract class ValueMatcher extends Value {

    public abstract boolean matches(Value value);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ValueProvider)) {
            return false;
        }

        // Any ValueProvider whose value passes matches counts as equal.
        return matches(((ValueProvider) obj).getValue());
    }
}
