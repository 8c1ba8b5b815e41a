// Stand-in for Play services' TaskCompletionSource of a call (Play services are not part of this build).
package app.core;

public class CallbackRegistry { }
