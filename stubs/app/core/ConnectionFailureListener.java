// Stand-in for Play services' internal OnConnectionFailedListener (Play services are not part of this build).
package app.core;

public interface ConnectionFailureListener { }
