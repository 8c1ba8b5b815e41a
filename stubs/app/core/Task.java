// Stand-in for Play services' Task (Play services are not part of this build).
package app.core;

public interface Task { void addOnCompleteListener(HandlerExecutor executor, CallTelemetryListener callback); }
