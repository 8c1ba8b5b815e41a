// Stand-in for Play services' wrapper of ConnectionCallbacks for BaseGmsClient (Play services are not part of this build).
package app.core;

public class ConnectionAdapter {
    public final ConnectionListener listener;
    public ConnectionAdapter(ConnectionListener listener) { this.listener = listener; }
}
