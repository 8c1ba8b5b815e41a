package o;

/**
 * Registry of message extensions used while parsing.
 */
public interface ProtoExtensionRegistry {
}
