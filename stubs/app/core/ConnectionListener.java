// Stand-in for Play services' ConnectionCallbacks (Play services are not part of this build).
package app.core;

public interface ConnectionListener { }
