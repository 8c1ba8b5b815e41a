package o;

/**
 * An immutable run of bytes that a message is parsed from.
 */
public interface ProtoBytes {
}
