/*
 * Read-only byte sequence with UTF-8 text access; fromString encodes a String once and answers
 * every call from that one array.
 */
package app.core;

import java.nio.charset.StandardCharsets;

/**
 * An immutable run of bytes that holds text, e.g. a length-delimited field's value.
 */
public interface ByteString {

    /** The bytes as UTF-8 text. */
    String toStringUtf8();

    /** Whether the bytes are valid UTF-8. */
    boolean isValidUtf8();

    byte byteAt(int index);

    int size();

    /** The UTF-8 bytes of the text. */
    static ByteString fromString(String text) {
        // E.g. "é" encodes to two bytes, so size() is 2.
        final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return new ByteString() {
            @Override
            public String toStringUtf8() {
                return new String(bytes, StandardCharsets.UTF_8);
            }

            @Override
            public boolean isValidUtf8() {
                // Always true here, since getBytes with UTF-8 replaces unencodable characters and
                // so yields valid UTF-8.
                return true;
            }

            @Override
            public byte byteAt(int index) {
                // Indexes outside 0 to size()-1 throw ArrayIndexOutOfBoundsException.
                return bytes[index];
            }

            @Override
            public int size() {
                return bytes.length;
            }
        };
    }
}
