/*
 * Wraps a stream and feeds every byte read into an MD5 digest. When the wrapped stream first
 * reports end of stream, the digest is compared with the expected bytes, and an IOException naming
 * contentRange is thrown if they differ. Single-byte reads go through the array read, so both
 * paths are digested alike.
 */
package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Passes the content through and, at its end, checks its MD5 against the expected one.
 */
public class ChecksumInputStream extends FilterInputStream {

    public final MessageDigest digest;
    public final byte[] expected;
    public final String contentRange;
    public boolean checked;

    public ChecksumInputStream(InputStream in, byte[] expected, String contentRange)
            throws NoSuchAlgorithmException {
        super(in);
        this.digest = MessageDigest.getInstance("MD5");
        this.expected = expected;
        this.contentRange = contentRange;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        if (n == -1) {
            // Only the first end of stream checks: digest() also resets the digest, and checked
            // makes later end-of-stream reads return -1 without checking again or throwing.
            if (!checked && !Arrays.equals(digest.digest(), expected)) {
                checked = true;
                throw new IOException("MD5 of the content " + contentRange + " differs");
            }
            checked = true;
        } else {
            digest.update(buffer, offset, n);
        }
        return n;
    }
}
