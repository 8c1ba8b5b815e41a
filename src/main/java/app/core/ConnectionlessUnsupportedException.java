package app.core;

/**
 * Thrown when a method is not supported by a connectionless client.
 */
public final class ConnectionlessUnsupportedException extends ConnectionlessClient {

    /**
     * The capability whose method was called, kept alongside the fixed message.
     */
    public final ApiInstance cause;

    public ConnectionlessUnsupportedException(ApiInstance cause) {
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.cause = cause;
    }
}
