// Stand-in for Play services' GoogleApiClient (Play services are not part of this build), with its connected and failed listener types.
package app.core;

public abstract class GoogleApiClient {
    /**
     * Both interfaces are empty, while Play services' ones declare onConnected,
     * onConnectionSuspended and onConnectionFailed.
     */
    public interface ConnectionCallbacks { }
    public interface OnConnectionFailedListener { }
}
