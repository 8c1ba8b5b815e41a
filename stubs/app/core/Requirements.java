// Stand-in for the null check that Play services' code calls (Play services are not part of this build).
package app.core;

import java.util.Objects;

public final class Requirements {
    public static void check(Object value) { Objects.requireNonNull(value); }
}
