/*
 * Base for immutable lists whose array-backed subclasses expose their array through backingArray,
 * arrayStart and arrayEnd; by default the list reports no array. fromArray wraps an array as a
 * RegularImmutableList without copying it, so later writes to that array show through.
 */
package app.core;

import java.util.AbstractList;

/**
 * Immutable list; a subclass that keeps its elements in an array says where they are.
 */
public abstract class BaseImmutableList extends AbstractList {

    /** Iterator over an empty list; its list is made here, not taken from a subclass still being set up. */
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(new RegularImmutableList(new Object[0], 0), 0);

    /**
     * The first length elements of the array as a list; the array is not copied.
     */
    public static BaseImmutableList fromArray(Object[] elements, int length) {
        return new RegularImmutableList(elements, length);
    }

    /**
     * Null means no backing array; arrayStart and arrayEnd throw unless overridden, so check this
     * first.
     */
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
        // Target needs room from offset on; e.g. three elements at offset 2 fill indexes 2 to 4
        // and return 5.
        for (Object element : this) {
            target[offset++] = element;
        }
        return offset;
    }
}
