package app.core;

/**
 * Envelope encryption: data keys of the template, wrapped by the remote key.
 */
public final class nave implements volle {
    public final Object dekTemplate;
    public final volle remote;

    public nave(Object dekTemplate, volle remote) {
        this.dekTemplate = dekTemplate;
        this.remote = remote;
    }
}
