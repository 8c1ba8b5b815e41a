/*
 * Holds a null check that returns its argument, and the IntSequence interface with
 * copyWithCapacity.
 */
package app.core;

import java.util.Objects;

public final class CollectionSupport {
    public interface IntSequence {
        IntSequence copyWithCapacity(int capacity);
    }

    public static Object checkNotNull(Object value) {
        return Objects.requireNonNull(value);
    }
}
