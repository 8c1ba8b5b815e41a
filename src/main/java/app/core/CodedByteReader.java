/*
 * Reads from a window of a byte array that runs from a fixed start position to a limit, which
 * setLimit can narrow to the next count bytes.
 */
package app.core;

/**
 * Reader over a slice of a byte array; a limit keeps reading inside the next bytes.
 */
public final class CodedByteReader extends ByteReader {
    public final byte[] buffer;
    public final boolean immutable;
    public final int position;
    public int limit;

    public CodedByteReader(byte[] buffer, int offset, int length, boolean immutable, Object unused) {
        this.buffer = buffer;
        this.immutable = immutable;
        this.position = offset;
        this.limit = offset + length;
    }

    /**
     * Limits reading to the next count bytes and returns the previous limit.
     */
    public int setLimit(int count) throws InvalidDataException {
        // count must fit between position and the current limit; e.g. offset 10 and length 20 give
        // limit 30, setLimit(5) sets 15 and returns 30, and a later setLimit(6) throws.
        if (count < 0 || count > limit - position) {
            throw new InvalidDataException("Limit outside the input: " + count);
        }
        int oldLimit = limit;
        limit = position + count;
        return oldLimit;
    }
}
