/*
 * Hashes a file with MD5 and renders the digest as lower-case hex, streaming it in 64 KiB chunks
 * so the whole file is never held in memory.
 */
package app.core;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a file as lower-case hex, the form of the download server's "hash" header.
 */
public class FileHasher {

    public static String computeHash(String path) throws IOException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[65536];
            // read returns -1 only at end of file, and n may be smaller than the buffer, so only
            // the first n bytes are fed to the digest.
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                md.update(buffer, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : md.digest()) {
            // Each byte becomes exactly two digits: %02x pads 0x0a to "0a", so the 16-byte digest
            // always gives 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
