// Stand-in for Play services' RemoteCall (Play services are not part of this build).
package app.core;

/**
 * Lacks the accept method of Play services' RemoteCall.
 */
public interface RemoteCall { }
