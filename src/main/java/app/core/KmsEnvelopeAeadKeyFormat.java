/*
 * An immutable pair of the key-encryption key URI and the data-key template, with getters.
 * parseFrom always throws UnsupportedOperationException, so a format can only come from the
 * constructor.
 */
package app.core;

/**
 * Envelope key format: the KMS key URI and the template of the data keys.
 */
public final class KmsEnvelopeAeadKeyFormat implements MessageLite {
    public final String kekUri;
    public final Object dekTemplate;

    public KmsEnvelopeAeadKeyFormat(String kekUri, Object dekTemplate) {
        this.kekUri = kekUri;
        this.dekTemplate = dekTemplate;
    }

    public String getKekUri() {
        return kekUri;
    }

    public Object getDekTemplate() {
        return dekTemplate;
    }

    /** Parsing needs the wire coder, which this build does not have. */
    public static KmsEnvelopeAeadKeyFormat parseFrom(ByteString bytes, ExtensionRegistryLite registry) {
        throw new UnsupportedOperationException("no wire coder");
    }
}
