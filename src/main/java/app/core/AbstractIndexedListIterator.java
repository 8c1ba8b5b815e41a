/*
 * Holds a fixed list size and a changeable current index for an index-based iterator; each
 * subclass supplies get to return the element at an index.
 */
package app.core;

/**
 * Iterator over a list by index: the list size and the current position.
 */
public abstract class AbstractIndexedListIterator {
    public final int size;
    public int position;

    public AbstractIndexedListIterator(int size, int position) {
        this.size = size;
        this.position = position;
    }

    public abstract Object get(int index);
}
