// Stand-in for Play services' TaskCompletionSource (Play services are not part of this build).
package app.core;

public class O0 { }
