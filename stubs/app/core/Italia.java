// Stand-in for Play services' GoogleApiClient (Play services are not part of this build).
package app.core;

public abstract class Italia { }
