package app.core;

import java.util.AbstractList;

/**
 * A list that can be frozen: after dare() every change throws.
 */
public abstract class uscio extends AbstractList {
    public boolean isMutable = true;

    /** Throws when the list is frozen. */
    public void Al() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    /** Freezes the list. */
    public void dare() {
        isMutable = false;
    }

    /** Whether the list can still change. */
    public boolean allora() {
        return isMutable;
    }

    /** A changeable copy with room for capacity elements. */
    public abstract uscio dentro(int capacity);
}
