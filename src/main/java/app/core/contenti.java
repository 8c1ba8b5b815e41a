package app.core;

import java.nio.charset.StandardCharsets;

/**
 * An immutable run of bytes that holds text, e.g. a length-delimited field's value.
 */
public interface contenti {

    /** The bytes as UTF-8 text. */
    String campo();

    /** Whether the bytes are valid UTF-8. */
    boolean bestie();

    byte byteAt(int index);

    int size();

    /** The UTF-8 bytes of the text. */
    static contenti fromString(String text) {
        final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return new contenti() {
            @Override
            public String campo() {
                return new String(bytes, StandardCharsets.UTF_8);
            }

            @Override
            public boolean bestie() {
                return true;
            }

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
