// Stand-in for Play services' call telemetry listener (Play services are not part of this build): telemetry is off, so none is made.
package app.core;

public final class CallTelemetryListener {
    public static CallTelemetryListener create(ApiManager manager, int requestCode, ClientKey key) { return null; }
}
