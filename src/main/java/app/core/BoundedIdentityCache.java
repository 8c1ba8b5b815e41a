package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple cache that maintains a bounded number of elements.
 * Once the bound is reached, elements are evicted in the order they were inserted.
 */
public class BoundedIdentityCache {

    public final int capacity;

    /**
     * Keeps track of entries as a FIFO queue.
     */
    public List order;

    /** A dictionary holding cache elements. **/
    public Map entries;

    /**
     * Constructor setting up the cache capacity.
     *
     * @param capacity an integer specifying the maximum number of entries that can be held in
     *   the cache
     */
    public BoundedIdentityCache(int capacity) {
        this.capacity = capacity;
        order = new ArrayList(capacity);
        entries = new HashMap();
    }

    /**
     * Adds an item in the cache.
     * If no room is available, the oldest item is evicted.
     *
     * @param key the key identifying the new element
     * @param element the new element to be inserted in the cache
     */
    public void put(Object key, MapHolder element) {
        synchronized (this) {
            // Null keys are ignored, and nothing is stored for them.
            if (key == null) {
                return;
            }
            // At capacity, the oldest entry is removed before the new one goes in.
            if (entries.size() >= capacity) {
                evictOldest();
            }
            // Keys are stored by identity hash, not by equals, so two equal but distinct keys get
            // separate entries.
            insertEntry(System.identityHashCode(key), element);
        }
    }

    /** Evicts the oldest entry. **/
    public final void evictOldest() {
        // order and entries must stay in step, so the head of order is always the oldest key in
        // entries.
        entries.remove(order.remove(0));
    }

    /** Inserts an entry identified by <code>identityHashCode</code> and holding value <code>element</code>. **/
    public final void insertEntry(int identityHashCode, MapHolder element) {
        if (entries.put(identityHashCode, element) == null) {
            order.add(identityHashCode);
        }
    }
}
