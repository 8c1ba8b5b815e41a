/*
 * Packs a field number and a wire type into one tag: field 2 with type 0 gives 2 << 3 | 0 = 16.
 */
package app.core;

public final class WireTags {

    /**
     * The field number in the high bits, the wire type in the low three.
     */
    public static int makeTag(int fieldNumber, int wireType) {
        return fieldNumber << 3 | wireType;
    }
}
