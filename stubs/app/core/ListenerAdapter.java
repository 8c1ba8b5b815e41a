// Stand-in for Play services' adapter of the connection-failed listener to BaseGmsClient's (Play services are not part of this build).
package app.core;

public final class ListenerAdapter {
    public final ConnectionFailureListener listener;
    public ListenerAdapter(ConnectionFailureListener listener) { this.listener = listener; }
}
