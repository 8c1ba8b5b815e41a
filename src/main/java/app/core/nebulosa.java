package app.core;

/**
 * Envelope key format: the KMS key URI and the template of the data keys.
 */
public final class nebulosa implements Lifecycle {
    public final String kekUri;
    public final Object dekTemplate;

    public nebulosa(String kekUri, Object dekTemplate) {
        this.kekUri = kekUri;
        this.dekTemplate = dekTemplate;
    }

    public String berze() {
        return kekUri;
    }

    public Object antica() {
        return dekTemplate;
    }

    /** Parsing needs the wire coder, which this build does not have. */
    public static nebulosa bestie(ByteString bytes, ExtensionRegistryLite registry) {
        throw new UnsupportedOperationException("no wire coder");
    }
}
