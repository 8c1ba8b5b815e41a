// Stand-in for Play services' telemetry logging client (Play services are not part of this build).
package app.core;

public interface TelemetryLoggingClient { void log(TelemetryData data); }
