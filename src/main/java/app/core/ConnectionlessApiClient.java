/*
 * Keeps the ApiInstance whose call is not supported and passes a fixed message to its
 * ConnectionlessClient parent.
 */
package app.core;

/**
 * The connectionless client of one API.
 */
public final class ConnectionlessApiClient extends ConnectionlessClient {

    /**
     * The capability whose method was called, kept alongside the fixed message.
     */
    public final ApiInstance cause;

    public ConnectionlessApiClient(ApiInstance cause) {
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.cause = cause;
    }
}
