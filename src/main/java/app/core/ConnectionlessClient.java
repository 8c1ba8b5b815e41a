/*
 * Abstract GoogleApiClient subtype whose constructor sets message to a fixed unsupported-method
 * notice, ignoring the text argument.
 */
package app.core;

public abstract class ConnectionlessClient extends GoogleApiClient {

    public final String message;

    public ConnectionlessClient(String text) {
        message =
            "Method is not supported by connectionless client. APIs supporting connectionless"
                    + " client must not call this method.";
    }

}
