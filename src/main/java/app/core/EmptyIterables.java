/*
 * Returns the shared empty, unmodifiable list as an Iterable.
 */
package app.core;

import java.util.Collections;

public final class EmptyIterables {

    public static Iterable iterable() {
        return Collections.emptyList();
    }
}
