package app.core;

/**
 * Envelope key: the key format (KMS key URI and data-key template) and a version.
 */
public final class navicella implements MessageLite {
    public final nebulosa params;
    public final int version;

    public navicella(nebulosa params, int version) {
        this.params = params;
        this.version = version;
    }

    public nebulosa berze() {
        return params;
    }

    public int bestie() {
        return version;
    }

    public static Builder bocca() {
        return new Builder();
    }

    /** Parsing needs the wire coder, which this build does not have. */
    public static navicella Breve(contenti bytes, forza registry) {
        throw new UnsupportedOperationException("no wire coder");
    }

    public static final class Builder {
        public nebulosa params;
        public int version;

        public Builder dien(nebulosa params) {
            this.params = params;
            return this;
        }

        public Builder dienno(int version) {
            this.version = version;
            return this;
        }

        public Object dee() {
            return new navicella(params, version);
        }
    }
}
