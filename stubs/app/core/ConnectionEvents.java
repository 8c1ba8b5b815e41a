// Stand-in for Play services' connection listeners (Play services are not part of this build).
package app.core;

public interface ConnectionEvents {
    interface ConnectedListener { }
    interface FailedListener { }
}
