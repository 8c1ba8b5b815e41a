package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Common static methods for working with bytes.
 */
public abstract class ByteUtil {

	public static final Charset   US_ASCII      = Charset.forName("US-ASCII");
	/**
	 * The Read-Only instance of an empty byte array, so no byte array instances have to be created for the default case.
	 */
	public static final byte[]        EMPTY_BYTES           = new byte[0];

	/**
	 * The Read-Only instance of an empty buffer, so no buffer instances have to be created for the default case.
	 */
	public static final ByteBuffer    EMPTY_BYTE_BUFFER     = ByteBuffer.wrap(EMPTY_BYTES);
	public static final Charset       UTF_8                 = Charset.forName("UTF-8");
	public static final Charset       ISO_8859_1            = Charset.forName("ISO-8859-1");
	public static final ByteReader    EMPTY_READER;

	static {
		// reads a static of ByteReader, which initializes that class first
		int bufferSize = ByteReader.BUFFER_SIZE;
		CodedByteReader reader = new CodedByteReader(EMPTY_BYTES, 0, 0, false, null);
		try {
			// A reader over zero bytes with limit 0. If setLimit fails, the rethrown unchecked
			// exception aborts class initialization.
			reader.setLimit(0);
		} catch (InvalidDataException e) {
			throw new IllegalArgumentException(e);
		}
		EMPTY_READER = reader;
	}

	/**
	 * Interprets the input bytes using the UTF-8 charset.
	 *
	 * @param bytes
	 *            input bytes to be converted to UTF-8 string.
	 * @return {@link String} converted from UTF-8 bytes.
	 */
	public static String toUtf8String(byte[] bytes) {
		return new String(bytes, UTF_8);
	}

	/**
	 * Returns the hash code for the input parameter. For {@code true}, returns 1231 and for {@code false}, returns 1237.
	 *
	 * @param b
	 *            boolean for which to return a hash code.
	 * @return hash code for the boolean
	 */
	public static int hashBoolean(boolean b) {
		// These are the same values Boolean.hashCode returns, so the results are interchangeable.
		return b ? 1231 : 1237;
	}

	/**
	 * Computes a hash over the first {@code length} bytes of the array, starting from the seed.
	 * The offset is not applied.
	 *
	 * @param seed
	 *            the initial hash value.
	 * @return The hashCode for the bytes.
	 */
	public static int hashBytes(int seed, byte[] bytes, int offset, int length) {
		int hash = seed;
		byte currChar;
		// Reads bytes[0..length-1] whatever the offset is. Bytes are signed, so 0xFF adds -1.
		// Example: seed 1 and bytes {2, 3} give 31*1+2 = 33, then 31*33+3 = 1026.
		for (int i = 0; i < length; ++i) {
			currChar = bytes[i];
			hash = 31 * hash + currChar;
		}
		return hash;
	}
	public static Object requireMessageType(Object value, String str) {
  	 // Returns value unchanged so it can be used inline. A null value throws NullPointerException
  	 // with the message "messageType".
  	 if (value == null) {
  	 	 throw new NullPointerException("messageType");
  	 	}
  	 	return value;
  	 }
}
