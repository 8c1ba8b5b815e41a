/*
 * An entry that remembers its owning SortedArrayMap and orders by key; setValue asks the map to
 * check it is mutable before changing the value. equals and hashCode follow the Map.Entry rule, so
 * it equals any entry with equal key and value.
 */
package app.core;

import java.util.Map;
import java.util.Objects;

/**
 * An entry of a SortedArrayMap's array, ordered by its key.
 */
public class MapEntry implements Map.Entry, Comparable {
    public final SortedArrayMap map;
    public final Comparable key;
    public Object value;

    public MapEntry(SortedArrayMap map, Comparable key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    public Comparable key() {
        return key;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object newValue) {
        map.checkMutable();
        Object oldValue = value;
        value = newValue;
        return oldValue;
    }

    @Override
    public int compareTo(Object other) {
        // Throws ClassCastException if other is not a MapEntry; both keys must be mutually
        // comparable.
        return key.compareTo(((MapEntry) other).key());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) o;
        return Objects.equals(key, other.getKey()) && Objects.equals(value, other.getValue());
    }

    @Override
    public int hashCode() {
        // Key and value hashes are XORed, a null counting as 0, as Map.Entry's contract requires.
        return Objects.hashCode(key) ^ Objects.hashCode(value);
    }
}
