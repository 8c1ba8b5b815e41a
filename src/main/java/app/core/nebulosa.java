package app.core;

/**
 * Envelope key format: the KMS key URI and the template of the data keys.
 */
public final class nebulosa implements MessageLite {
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
    public static nebulosa bestie(contenti bytes, forza registry) {
        throw new UnsupportedOperationException("no wire coder");
    }
}
