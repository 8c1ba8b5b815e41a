// Stand-in for Play services' ApiKey (Play services are not part of this build).
package app.core;

public interface ClientKey { String getName(); }
