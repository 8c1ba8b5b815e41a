/*
 * Iterates a BaseImmutableList: the base class tracks the position within the given size and start
 * index, and each element is read back by index.
 */
package app.core;

public final class ImmutableListIterator extends AbstractIndexedListIterator {
    public final BaseImmutableList list;

    public ImmutableListIterator(BaseImmutableList list, int index) {
        super(list.size(), index);
        this.list = list;
    }
  
    @Override
    public final Object get(int index) {
        return list.get(index);
    }
}
