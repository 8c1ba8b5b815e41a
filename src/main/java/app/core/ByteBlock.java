package app.core;

import java.nio.charset.StandardCharsets;

/**
 * An immutable run of bytes, a length-delimited field's value.
 */
public interface ByteBlock {

    byte byteAt(int index);

    int size();

    /** The UTF-8 bytes of the text. */
    static ByteBlock fromString(String text) {
        final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return new ByteBlock() {
            @Override
            public byte byteAt(int index) {
                return bytes[index];
            }

            @Override
            public int size() {
                return bytes.length;
            }
        };
    }
}
