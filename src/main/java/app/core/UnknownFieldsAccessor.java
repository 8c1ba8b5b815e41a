/*
 * Declares operations on message objects and their unknown-field sets, all typed as Object so
 * implementations must cast. They cover reading and freezing the sets, merging them, writing them
 * to or reading them from a FieldStream, their size and count, and adding one field per wire kind.
 */
package app.core;

/**
 * Reads and changes the unknown fields of a message and of its builder.
 */
public abstract class UnknownFieldsAccessor {

    public abstract Object getMutableFields(Object message);

    public abstract void makeImmutable(Object message);

    /**
     * The merged set comes back as the return value, so callers must use it rather than assume
     * destination was changed.
     */
    public abstract Object merge(Object destination, Object source);

    public abstract Object freezeBuilder(Object source);

    public abstract void writeFields(Object message, FieldStream output);

    public abstract void setFields(Object message, Object source);

    public abstract void setBuilderFields(Object message, Object source);

    public abstract Object newFields();

    public abstract void mergeFields(Object message, FieldStream input);

    public abstract int getSerializedSize(Object fields);

    public abstract int getFieldCount(Object fields);

    public abstract void addFixed32(Object message, int fieldNumber, int value);

    public abstract void addFixed64(Object message, int fieldNumber, long value);

    public abstract void addVarint(Object message, int fieldNumber, long value);

    public abstract void addGroup(Object message, int fieldNumber, Object groupValue);

    public abstract void addLengthDelimited(Object message, int fieldNumber, ByteString value);

    public abstract boolean shouldDiscard(FieldSource input);

    public abstract Object getFields(Object message);
}
