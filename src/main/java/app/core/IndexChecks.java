/*
 * Checks that 0 <= index < size and returns the index; index 3 with size 3 throws "name (3) must
 * be in [0, 3)".
 */
package app.core;

public final class IndexChecks {
    public static int checkIndex(int index, int size, String name) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(name + " (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }
}
