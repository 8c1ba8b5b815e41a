/*
 * Declares the contract for lists that can be made immutable and copied into a mutable list of a
 * given capacity.
 */
package app.core;

import java.util.List;

public final class ListSupport {
    /**
     * A list that can be frozen and copied into a mutable list with room for more elements.
     */
    public interface CopyableList extends List {
        boolean isModifiable();

        void makeImmutable();

        CopyableList mutableCopyWithCapacity(int capacity);
    }
}
