package app.core;

import java.util.AbstractList;

/**
 * Immutable list; a subclass that keeps its elements in an array says where they are.
 */
public abstract class BaseImmutableList extends AbstractList {

    public Object[] backingArray() {
        return null;
    }

    public int arrayStart() {
        throw new UnsupportedOperationException();
    }

    public int arrayEnd() {
        throw new UnsupportedOperationException();
    }

    /**
     * Copies the elements into target from offset on and returns the offset after the last one.
     */
    public int copyInto(Object[] target, int offset) {
        for (Object element : this) {
            target[offset++] = element;
        }
        return offset;
    }
}
