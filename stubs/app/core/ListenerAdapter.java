// Stand-in for Play services' wrapper of OnConnectionFailedListener for BaseGmsClient (Play services are not part of this build).
package app.core;

public class ListenerAdapter {
    public final ConnectionFailureListener listener;
    public ListenerAdapter(ConnectionFailureListener listener) { this.listener = listener; }
}
