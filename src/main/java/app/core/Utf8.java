/*
 * Decodes bytes as UTF-8 and checks whether they are well-formed UTF-8.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

public final class Utf8 {

    /** The bytes as UTF-8 text. */
    public static String decodeUtf8(byte[] bytes) {
        // Malformed bytes do not throw here; the String constructor replaces them with U+FFFD.
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Whether the bytes are valid UTF-8. */
    public static boolean isValidUtf8(byte[] bytes) {
        try {
            // A fresh decoder reports malformed input instead of replacing it, so any bad sequence
            // lands in the catch.
            StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes));
            return true;
        } catch (CharacterCodingException e) {
            return false;
        }
    }
}
