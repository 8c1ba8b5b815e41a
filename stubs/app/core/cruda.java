// Stand-in for Play services' ClientSettings (Play services are not part of this build).
package app.core;

public class cruda { }
