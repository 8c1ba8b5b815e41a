/*
 * Describes one key type: subclasses validate and parse keys, name their type URL and material
 * kind, and supply a KeyFactory that validates and parses key formats and creates keys from them.
 * The PrimitiveFactory list turns a key into primitives, one factory per primitive class, and
 * keyClass records the class of key handled.
 */
package app.core;

import java.security.GeneralSecurityException;

/**
 * Manager of one key type: validates and parses its keys, makes new ones through its key factory
 * and turns a key into a primitive through its primitive factories.
 */
public abstract class KeyTypeManager {
    public final Class keyClass;
    public final PrimitiveFactory[] factories;

    /**
     * The factories array is kept as passed; calling with no factories gives an empty array, never
     * null.
     */
    public KeyTypeManager(Class keyClass, PrimitiveFactory... factories) {
        this.keyClass = keyClass;
        this.factories = factories;
    }

    /** Validates a key. */
    public abstract void validateKey(MessageLite key);

    /** The kind of key material. */
    public abstract KeyData.KeyMaterialType keyMaterialType();

    /** The key type URL. */
    public abstract String getKeyType();

    /** The factory of new keys. */
    public abstract KeyFactory keyFactory();

    /** Parses a key. */
    public abstract MessageLite parseKey(ByteString bytes);

    /** Makes a primitive of one class from a key. */
    public abstract static class PrimitiveFactory {
        /**
         * The class of primitive that getPrimitive returns for a key.
         */
        public final Class primitiveClass;

        public PrimitiveFactory(Class primitiveClass) {
            this.primitiveClass = primitiveClass;
        }

        public abstract Object getPrimitive(Object key) throws GeneralSecurityException;
    }

    /** Makes keys from key formats. */
    public abstract static class KeyFactory {
        /**
         * The class of key format this factory validates, parses and builds keys from.
         */
        public final Class formatClass;

        public KeyFactory(Class formatClass) {
            this.formatClass = formatClass;
        }

        /** Validates a key format. */
        public abstract void validateKeyFormat(MessageLite format);

        /** Parses a key format. */
        public abstract MessageLite parseKeyFormat(ByteString bytes);

        /** Makes a key of the format. */
        public abstract Object createKey(MessageLite format);
    }
}
