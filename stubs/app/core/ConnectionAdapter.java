// Stand-in for Play services' adapter of connection callbacks to BaseGmsClient's (Play services are not part of this build).
package app.core;

public final class ConnectionAdapter {
    public final ConnectionListener listener;
    public ConnectionAdapter(ConnectionListener listener) { this.listener = listener; }
}
