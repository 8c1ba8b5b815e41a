/*
 * Maps a key set entry to the bytes placed before its output, chosen by the ordinal of the entry's
 * prefix type.
 */
package app.core;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class OutputPrefixes {
    /** Empty output prefix. */
    public static final byte[] EMPTY = new byte[0];

    /** @return the output prefix based on {@code KeySet.Entry} */
    public static byte[] getOutputPrefix(final KeySet.Entry entry) throws GeneralSecurityException {
        // cases are the ordinals of the prefix type
        switch (entry.getPrefixType().ordinal()) {
            // Five bytes: a zero byte, then the key id in big-endian order, so key id 0x01020304
            // yields 00 01 02 03 04.
            case 2:
            case 4:
                return ByteBuffer
                        .allocate(5)
                        .put((byte) 0)
                        .putInt(entry.getKeyId())
                        .array();

            // Differs from ordinals 2 and 4 only in its leading byte of 1.
            case 1:
                return ByteBuffer
                        .allocate(5)
                        .put((byte) 1)
                        .putInt(entry.getKeyId())
                        .array();

            case 3:
                return EMPTY;

            // Ordinal 0 and any ordinal above 4 throw; reordering the enum changes every result
            // here.
            default:
                throw new GeneralSecurityException("unknown output prefix type");
        }
    }
}
