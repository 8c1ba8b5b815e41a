/*
 * Read-only view that forwards every read to the wrapped LazyStringList, so later changes to that
 * list show through.
 */
package app.core;

import java.util.AbstractList;
import java.util.List;

/**
 * A view of a LazyStringList that cannot change.
 */
public class UnmodifiableLazyStringList extends AbstractList implements LazyStringList {
    public final LazyStringList list;

    public UnmodifiableLazyStringList(LazyStringList list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public List getUnderlyingElements() {
        return list.getUnderlyingElements();
    }

    @Override
    public void add(ByteString element) {
        // AbstractList already rejects the inherited add, set and remove; this method also rejects
        // the ByteString add.
        throw new UnsupportedOperationException();
    }

    @Override
    public LazyStringList getUnmodifiableView() {
        // The view is already unmodifiable, so it returns itself instead of wrapping again.
        return this;
    }

    @Override
    public Object getRaw(int index) {
        return list.getRaw(index);
    }
}
