package o;

import java.util.Arrays;

public class BlockUtils {
    // Pads a partial block with 0x80 followed by zero bytes.
    public static byte[] pad(final byte[] array) {
        if (array.length >= 16) {
            throw new IllegalArgumentException("x must be smaller than a block.");
        }
        final byte[] copy = Arrays.copyOf(array, 16);
        copy[array.length] = Byte.MIN_VALUE;
        return copy;
    }

    // Doubles a 16-byte block in GF(2^128), reducing with 0x87.
    public static byte[] doubleBlock(final byte[] array) {
        if (array.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        final byte[] array2 = new byte[16];
        for (int i = 0; i < 16; ++i) {
            array2[i] = (byte)(array[i] << 1 & 0xFE);
            if (i < 15) {
                array2[i] |= (byte)(array[i + 1] >> 7 & 0x1);
            }
        }
        array2[15] ^= (byte)(array[0] >> 7 & 0x87);
        return array2;
    }
}
