/*
 * Describes key set entries by their key id and the prefix type their output is given.
 */
package app.core;

/**
 * Key set: the entries it holds and how their output is prefixed.
 */
public class KeySet {

    public interface Entry {

        int getKeyId();

        PrefixType getPrefixType();
    }

    /** The switch in OutputPrefixes goes by these ordinals. */
    public enum PrefixType {
        UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
    }
}
