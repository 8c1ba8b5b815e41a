/*
 * Base iterator whose remove always throws; subclasses supply hasNext and next.
 */
package app.core;

import java.util.Iterator;

/**
 * Iterator that does not remove.
 */
public abstract class UnmodifiableIterator implements Iterator {

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
