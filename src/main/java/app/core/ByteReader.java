/*
 * Base of byte readers, with a shared 4096-byte buffer size constant.
 */
package app.core;

/**
 * Reads encoded values from bytes.
 */
public abstract class ByteReader {
    public static final int BUFFER_SIZE = 4096;
}
