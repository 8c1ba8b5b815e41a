// Stand-in for Play services' MethodInvocation (Play services are not part of this build).
package app.core;

public class TelemetryItem { }
