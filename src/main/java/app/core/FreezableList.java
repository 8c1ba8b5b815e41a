/*
 * Base for lists that can be frozen; subclasses must call ensureMutable before each change, since
 * freeze only sets a flag that is never reset.
 */
package app.core;

import java.util.AbstractList;

/**
 * A list that turns read-only once frozen: ensureMutable throws from then on.
 */
public abstract class FreezableList extends AbstractList {
    public boolean frozen;

    public void freeze() {
        frozen = true;
    }

    public void ensureMutable() {
        if (frozen) {
            throw new UnsupportedOperationException();
        }
    }
}
