/*
 * Stores unrecognised fields as parallel lists of tags and values with a mutability flag, and
 * keeps a shared default instance that is frozen at class load. The serialization methods all
 * throw.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields a message was read with that its type does not know, as tags and values. Reading and
 * writing them needs the wire coder, which this build does not have.
 */
public final class UnknownFields {
    private static final UnknownFields DEFAULT_INSTANCE = new UnknownFields();

    static {
        // Freezing in the static block means storeField on the shared default always throws.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * tags and values stay index-aligned: entry i of one list belongs with entry i of the other.
     */
    public final List<Integer> tags = new ArrayList<>();
    public final List<Object> values = new ArrayList<>();
    public boolean isMutable = true;

    public static UnknownFields getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UnknownFields newInstance() {
        return new UnknownFields();
    }

    public static UnknownFields merge(UnknownFields first, UnknownFields second) {
        // The result is a new mutable set with first's entries ahead of second's, and the inputs
        // are left untouched; one field merged with two gives three, with first's field leading.
        UnknownFields merged = new UnknownFields();
        merged.tags.addAll(first.tags);
        merged.tags.addAll(second.tags);
        merged.values.addAll(first.values);
        merged.values.addAll(second.values);
        return merged;
    }

    public void makeImmutable() {
        isMutable = false;
    }

    public int getFieldCount() {
        return tags.size();
    }

    public void storeField(int tag, Object value) {
        // After makeImmutable every call throws here; nothing in this class sets the flag back.
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
        tags.add(tag);
        values.add(value);
    }

    public int getSerializedSize() {
        throw new UnsupportedOperationException("no wire coder");
    }

    public void mergeFrom(FieldStream input) {
        throw new UnsupportedOperationException("no wire coder");
    }

    public void writeTo(FieldStream output) {
        throw new UnsupportedOperationException("no wire coder");
    }
}
