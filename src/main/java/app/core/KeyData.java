/*
 * Holds the key material kind enum, whose only value is REMOTE.
 */
package app.core;

public final class KeyData {

    /** Kind of key material. */
    public enum KeyMaterialType {
        REMOTE
    }
}
