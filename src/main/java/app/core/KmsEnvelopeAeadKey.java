/*
 * An immutable envelope key holding its format and version. Instances come from the constructor or
 * a Builder whose setters return the builder so calls can chain, while parseFrom always throws
 * UnsupportedOperationException.
 */
package app.core;

/**
 * Envelope key: the key format (KMS key URI and data-key template) and a version.
 */
public final class KmsEnvelopeAeadKey implements MessageLite {
    public final KmsEnvelopeAeadKeyFormat params;
    public final int version;

    public KmsEnvelopeAeadKey(KmsEnvelopeAeadKeyFormat params, int version) {
        this.params = params;
        this.version = version;
    }

    public KmsEnvelopeAeadKeyFormat getParams() {
        return params;
    }

    public int getVersion() {
        return version;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Parsing needs the wire coder, which this build does not have. */
    public static KmsEnvelopeAeadKey parseFrom(ByteString bytes, ExtensionRegistryLite registry) {
        throw new UnsupportedOperationException("no wire coder");
    }

    /**
     * The fields start at null and 0, so build with no setter calls gives a key with no params and
     * version 0.
     */
    public static final class Builder {
        public KmsEnvelopeAeadKeyFormat params;
        public int version;

        public Builder setParams(KmsEnvelopeAeadKeyFormat params) {
            this.params = params;
            return this;
        }

        public Builder setVersion(int version) {
            this.version = version;
            return this;
        }

        /**
         * Each build makes a new key from the current fields, so the builder can be reused and
         * later setter calls do not change keys already built.
         */
        public Object build() {
            return new KmsEnvelopeAeadKey(params, version);
        }
    }
}
