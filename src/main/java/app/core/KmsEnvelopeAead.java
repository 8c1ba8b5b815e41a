/*
 * Keeps a data-key template and the remote Aead as given; no methods beyond the constructor are
 * declared.
 */
package app.core;

/**
 * Envelope encryption: data keys of the template, wrapped by the remote key.
 */
public final class KmsEnvelopeAead implements Aead {
    public final Object dekTemplate;
    public final Aead remote;

    public KmsEnvelopeAead(Object dekTemplate, Aead remote) {
        this.dekTemplate = dekTemplate;
        this.remote = remote;
    }
}
