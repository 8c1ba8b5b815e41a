// Stand-in for Play services' OnConnectionFailedListener (Play services are not part of this build).
package app.core;

public interface ConnectionFailureListener { }
