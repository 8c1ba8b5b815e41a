package app.core;

/**
 * An immutable run of bytes, a length-delimited field's value.
 */
public interface ByteBlock {
}
