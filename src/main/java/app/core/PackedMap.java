/*
 * Static accessors return the alternating key/value array and the pair count, so pair i sits at
 * entries[2*i] and entries[2*i+1].
 */
package app.core;

/**
 * Keys and values alternate in entries; size counts the pairs.
 */
public class PackedMap {
    public Object[] entries;
    public int size;

    public static int sizeOf(PackedMap map) {
        return map.size;
    }

    public static Object[] entriesOf(PackedMap map) {
        return map.entries;
    }
}
