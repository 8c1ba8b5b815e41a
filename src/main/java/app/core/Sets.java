/*
 * Computes a Set hash code as the Set contract defines it.
 */
package app.core;

import java.util.Set;

public final class Sets {

    /**
     * The hash code a Set must have: the sum of its elements' hash codes, null counting 0.
     */
    public static int hashCodeImpl(Set set) {
        int hashCode = 0;
        for (Object element : set) {
            // The sum wraps on int overflow, as that contract allows; for {1, 2, null} the result
            // is 3.
            hashCode += element != null ? element.hashCode() : 0;
        }
        return hashCode;
    }
}
