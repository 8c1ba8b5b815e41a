/*
 * Rejects key versions outside 0 to maxExpected with IllegalArgumentException.
 */
package app.core;

public final class Validators {

    /**
     * Throws unless 0 &lt;= version &lt;= maxExpected.
     */
    public static void validateVersion(int version, int maxExpected) {
        // With maxExpected 0, version 0 passes, while -1 and 1 both throw.
        if (version < 0 || version > maxExpected) {
            throw new IllegalArgumentException(
                    "key has version " + version + "; only keys with version in range [0.." + maxExpected + "] are supported");
        }
    }
}
