// Stand-in for Play services' GoogleApi (Play services are not part of this build).
package app.core;

public interface ApiInstance { ClientKey getKey(); }
