// Stand-in for Play services' TaskApiCall (Play services are not part of this build).
package app.core;

public interface ApiRequest { int getRequestCode(); }
