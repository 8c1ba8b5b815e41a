package o;

/**
 * Parser of one message type.
 */
public interface ProtoParser {
}
