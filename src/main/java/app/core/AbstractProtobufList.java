/*
 * A list with a one-way freeze: ensureIsMutable throws UnsupportedOperationException once
 * makeImmutable has run, and isModifiable reports whether that has happened.
 */
package app.core;

import java.util.AbstractList;

/**
 * A list that can be frozen: after makeImmutable() every change throws.
 */
public abstract class AbstractProtobufList extends AbstractList {
    /**
     * Starts true; makeImmutable is the only method here that changes it, and no method sets it
     * back.
     */
    public boolean isMutable = true;

    /** Throws when the list is frozen. */
    public void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    /** Freezes the list. */
    public void makeImmutable() {
        isMutable = false;
    }

    /** Whether the list can still change. */
    public boolean isModifiable() {
        return isMutable;
    }

    /** A changeable copy with room for capacity elements. */
    public abstract AbstractProtobufList mutableCopyWithCapacity(int capacity);
}
