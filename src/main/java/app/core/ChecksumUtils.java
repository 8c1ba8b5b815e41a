/*
 * Converts hex to bytes, two digits per byte; e.g. "0aff" gives {10, -1}, and an odd final digit
 * is dropped.
 */
package app.core;

/**
 * Checksums in hex form.
 */
public class ChecksumUtils {

    public static byte[] toBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
