/*
 * Adapts the UnknownFields kept on MessageBase objects to the generic accessor contract by casting
 * each Object argument and delegating to a small helper. Reads and writes go straight to the
 * message's unknownFields field, so setFields and setBuilderFields store in the same way. Adding a
 * field packs a wire type into the tag and stores the value under it. Merging hands back a result
 * instead of always mutating in place, and freezing marks the given set immutable and returns that
 * same set.
 */
package app.core;

/**
 * Accessor for the unknown fields stored on a {@link MessageBase}.
 */
public class ProtoAccessor extends UnknownFieldsAccessor {

    @Override
    public UnknownFields getMutableFields(Object message) {
        UnknownFields unknowns = getFields(message);
        // The default instance is shared, so a fresh set is stored on the message before callers
        // add fields to it.
        if (unknowns == UnknownFields.getDefaultInstance()) {
            unknowns = UnknownFields.newInstance();
            storeUnknownFields(message, unknowns);
        }
        return unknowns;
    }

    @Override
    public void makeImmutable(Object message) {
        getFields(message).makeImmutable();
    }

    @Override
    public Object merge(Object destination, Object source) {
        // Callers must keep the returned value, which is destination itself when source is the
        // default instance.
        return mergeUnknown((UnknownFields) destination, (UnknownFields) source);
    }

    @Override
    public Object freezeBuilder(Object source) {
        // Freezes the argument in place and returns that same object, not a copy.
        return freeze((UnknownFields) source);
    }

    @Override
    public void writeFields(Object message, FieldStream output) {
        writeTo((UnknownFields) message, output);
    }

    @Override
    public void setFields(Object message, Object source) {
        setUnknownFields(message, (UnknownFields) source);
    }

    @Override
    public void setBuilderFields(Object message, Object source) {
        storeUnknownFields(message, (UnknownFields) source);
    }

    @Override
    public UnknownFields newFields() {
        return UnknownFields.newInstance();
    }

    @Override
    public void mergeFields(Object message, FieldStream input) {
        mergeFrom((UnknownFields) message, input);
    }

    @Override
    public int getSerializedSize(Object fields) {
        return sizeOf((UnknownFields) fields);
    }

    @Override
    public int getFieldCount(Object fields) {
        return countOf((UnknownFields) fields);
    }

    @Override
    public void addFixed32(Object message, int fieldNumber, int value) {
        putFixed32((UnknownFields) message, fieldNumber, value);
    }

    @Override
    public void addFixed64(Object message, int fieldNumber, long value) {
        putFixed64((UnknownFields) message, fieldNumber, value);
    }

    @Override
    public void addVarint(Object message, int fieldNumber, long value) {
        putVarint((UnknownFields) message, fieldNumber, value);
    }

    @Override
    public void addGroup(Object message, int fieldNumber, Object groupValue) {
        putGroup((UnknownFields) message, fieldNumber, (UnknownFields) groupValue);
    }

    @Override
    public void addLengthDelimited(Object message, int fieldNumber, ByteString value) {
        putBytes((UnknownFields) message, fieldNumber, value);
    }

    @Override
    public boolean shouldDiscard(FieldSource input) {
        // Unknown fields are never dropped while parsing through this accessor.
        return false;
    }

    @Override
    public UnknownFields getFields(Object message) {
        return ((MessageBase) message).unknownFields;
    }

    public UnknownFields mergeUnknown(UnknownFields destination, UnknownFields source) {
        // If source is the default instance, just return destination.
        if (source.equals(UnknownFields.getDefaultInstance())) {
            return destination;
        }
        return UnknownFields.merge(destination, source);
    }

    public int countOf(UnknownFields fields) {
        return fields.getFieldCount();
    }

    public int sizeOf(UnknownFields fields) {
        return fields.getSerializedSize();
    }

    public void mergeFrom(UnknownFields fields, FieldStream input) {
        fields.mergeFrom(input);
    }

    public UnknownFields freeze(UnknownFields source) {
        // Freezes the caller's object itself, so anyone else holding it sees the immutable state
        // too.
        source.makeImmutable();
        return source;
    }

    public void storeUnknownFields(Object message, UnknownFields unknownFields) {
        ((MessageBase) message).unknownFields = unknownFields;
    }

    public void setUnknownFields(Object message, UnknownFields unknownFields) {
        storeUnknownFields(message, unknownFields);
    }

    public void writeTo(UnknownFields fields, FieldStream writer) {
        fields.writeTo(writer);
    }

    /**
     * The put methods differ only in the wire type packed into the tag: 0 varint, 1 fixed 64-bit,
     * 2 length-delimited, 3 group, 5 fixed 32-bit.
     */
    public void putVarint(UnknownFields unknownFields, int fieldNumber, long value) {
        unknownFields.storeField(WireTags.makeTag(fieldNumber, 0), value);
    }

    public void putFixed64(UnknownFields unknownFields, int fieldNumber, long value) {
        unknownFields.storeField(WireTags.makeTag(fieldNumber, 1), value);
    }

    public void putBytes(UnknownFields unknownFields, int fieldNumber, ByteString value) {
        unknownFields.storeField(WireTags.makeTag(fieldNumber, 2), value);
    }

    public void putGroup(UnknownFields unknownFields, int fieldNumber, UnknownFields subFieldValue) {
        unknownFields.storeField(WireTags.makeTag(fieldNumber, 3), subFieldValue);
    }

    public void putFixed32(UnknownFields unknownFields, int fieldNumber, int value) {
        unknownFields.storeField(WireTags.makeTag(fieldNumber, 5), value);
    }
}
