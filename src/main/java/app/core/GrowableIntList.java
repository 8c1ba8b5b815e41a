/*
 * List of ints backed by a primitive array, where only elements[0, size) hold live values. The
 * List methods take and return Integer and unbox into the int methods. Every mutator calls
 * ensureMutable first, so a frozen list rejects changes. Structural changes bump modCount for
 * iterator checks.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class GrowableIntList extends FreezableList implements CollectionSupport.IntSequence, RandomAccess, PrimitiveCollection {

    /**
     * The shared empty list is frozen in the static block, so any mutation of it is rejected.
     */
    public static final GrowableIntList EMPTY = new GrowableIntList(new int[0], 0);
    /**
     * size never exceeds elements.length. Slots at or past size are stale and never read.
     */
    public int[] elements;
    public int size;

    public void insertBoxed(int position, Integer element) {
        insertAt(position, element);
    }

    public boolean appendBoxed(Integer element) {
        append(element); 
        return true;
    }

    @Override
    public void add(int index, Object element) {
        insertBoxed(index, (Integer) element);
    }

    @Override
    public boolean add(Object element) {
        return appendBoxed((Integer) element);
    }

    @Override
    public Integer get(int index) {
        return getAt(index);
    }

    public Integer setBoxed(int index, Integer element) {
        return setAt(index, element);
    }

    @Override
    public Object set(int index, Object element) {
        return setBoxed(index, (Integer) element);
    }

    @Override
    public int size() {
        return size;
    }

    public GrowableIntList() {
        // Starts with room for 10 values.
        this(new int[10], 0);
    }

    @Override
    public boolean addAll(Collection collection) {
        ensureMutable();
        CollectionSupport.checkNotNull(collection);

        // Other collections go through the superclass, one element at a time.
        if (!(collection instanceof GrowableIntList)) {
            return super.addAll(collection);
        }

        GrowableIntList other = (GrowableIntList) collection;
        if (other.size == 0) {
            return false;
        }

        // Guards int overflow of the new size: with size at Integer.MAX_VALUE - 10 and 20
        // incoming, remaining is 10, so this throws.
        int remaining = Integer.MAX_VALUE - size;
        if (remaining < other.size) {
            throw new OutOfMemoryError();
        }

        int newSize = size + other.size;
        // Grows to exactly the needed length, with no slack.
        if (newSize > elements.length) {
            this.elements = Arrays.copyOf(elements, newSize);
        }

        System.arraycopy(other.elements, 0, elements, size, other.size);
        size = newSize;
        modCount++;
        return true;
    }

    public GrowableIntList(int[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    private String outOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + size;
    }

    public void append(int value) {
        ensureMutable();

        if (size == elements.length) {
            // Resize to 1.5x the size
            int newLength = size * 3 / 2 + 1;
            // Growth is size*3/2+1, for example 10 to 16. A zero-length array grows to 1, so
            // appending to an empty backing array works.
            int[] newElements = new int[newLength];
            System.arraycopy(elements, 0, newElements, 0, size);
            elements = newElements;
        }

        elements[size++] = value;
    }

    public final void insertAt(int position, int value) {
        ensureMutable();

        // position may equal size, which inserts at the end.
        if (position < 0 || position > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(position));
        }

        // With spare room, the tail shifts right by one in place. arraycopy handles the
        // overlapping ranges.
        if (size < elements.length) {
            // Shift everything over to make room
            System.arraycopy(elements, position, elements, position + 1, size - position);
        } else {
            // Resize to 1.5x the size
            int newLength = size * 3 / 2 + 1;
            int[] newElements = new int[newLength];

            // Copy the elements to the new array.
            System.arraycopy(elements, 0, newElements, 0, position);
            // With size 4 and position 1, this copies [0,1) then [1,4) into [2,5), leaving slot 1
            // free for the new value.
            System.arraycopy(elements, position, newElements, position + 1, size - position);
            elements = newElements;
        }

        elements[position] = value;
        size++;
        modCount++;
    }

    public int getAt(int index) {
        checkIndex(index);
        return elements[index];
    }

    @Override
    public CollectionSupport.IntSequence copyWithCapacity(int capacity) {
        // capacity must be at least size. Extra slots are zero, and a smaller capacity than the
        // array just trims unused slots.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }

        return new GrowableIntList(Arrays.copyOf(elements, capacity), size);
    }

    @Override
    public Integer remove(int index) {
        ensureMutable();
        checkIndex(index);
        int removed = elements[index];
        // Removing the last element needs no shift.
        if (index < size - 1) {
            System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        }
        size--;
        modCount++;
        return removed;
    }

    /**
     * Replacing a value is not a structural change, so modCount stays the same.
     */
    public int setAt(int index, int value) {
        ensureMutable();
        checkIndex(index);
        int previous = elements[index];
        elements[index] = value;
        return previous;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Non-GrowableIntList objects fall back to the superclass comparison.
        if (!(obj instanceof GrowableIntList)) {
            return super.equals(obj);
        }
        GrowableIntList other = (GrowableIntList) obj;
        if (size != other.size) {
            return false;
        }

        int[] otherElements = other.elements;
        for (int i = 0; i < size; i++) {
            if (elements[i] != otherElements[i]) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the List hash formula, and Integer.hashCode is the value itself, so this matches
        // other Lists holding the same Integers.
        int result = 1;
        for (int i = 0; i < size; i++) {
            int value = elements[i];
            result = 31 * result + value;
        }
        return result;
    }

    @Override
    public boolean remove(Object obj) {
        ensureMutable();
        for (int i = 0; i < size; i++) {
            // The int is boxed to an Integer, so only an Integer of equal value matches; a Long 5
            // does not match 5.
            if (obj.equals(elements[i])) {
                System.arraycopy(elements, i + 1, elements, i, size - i - 1);
                size--;
                modCount++;
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureMutable();

        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }

        // With size 6 and range [1,3), elements 3..5 move to 1..3 and size becomes 4.
        System.arraycopy(elements, toIndex, elements, fromIndex, size - toIndex);
        size -= (toIndex - fromIndex);
        modCount++;
    }

    static {
        EMPTY.freeze();
    }
}
