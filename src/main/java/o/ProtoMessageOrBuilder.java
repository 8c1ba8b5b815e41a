package o;

/**
 * Marker for a message or its builder.
 */
public interface ProtoMessageOrBuilder {
}
