/*
 * An immutable collection that gives a list view by copying its elements into a fresh array
 * through toArray and wrapping it; subclasses supply the iterator.
 */
package app.core;

import java.util.AbstractCollection;

/**
 * Immutable collection that can be seen as an immutable list of its elements.
 */
public abstract class ImmutableCollectionBase extends AbstractCollection {

    public BaseImmutableList asList() {
        Object[] elements = toArray();
        return BaseImmutableList.fromArray(elements, elements.length);
    }

    public abstract UnmodifiableIterator unmodifiableIterator();
}
