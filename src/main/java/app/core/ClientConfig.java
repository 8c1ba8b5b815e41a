/*
 * Immutable pair of a client id and secret for the download client.
 */
package app.core;

/**
 * The download client's id and secret (see ClientCredentials).
 */
public class ClientConfig {

    public final String clientId;
    public final String clientSecret;

    public ClientConfig(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }
}
