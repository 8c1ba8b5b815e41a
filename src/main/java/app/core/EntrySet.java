/*
 * Set view of a SortedArrayMap's entries: size comes from the map, and each iterator call starts a
 * new EntryIterator over it.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * The entries of a SortedArrayMap: its array entries, then its overflow entries.
 */
public class EntrySet extends AbstractSet {
    public final SortedArrayMap map;

    public EntrySet(SortedArrayMap map, Object marker) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new EntryIterator(map, null);
    }

    @Override
    public int size() {
        return map.size();
    }
}
