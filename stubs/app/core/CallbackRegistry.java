// Stand-in for Play services' record of an API client's pending calls and their TaskCompletionSources (Play services are not part of this build).
package app.core;

public class CallbackRegistry { }
