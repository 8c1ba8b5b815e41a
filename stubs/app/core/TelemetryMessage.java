// Stand-in for Play services' telemetry message (Play services are not part of this build).
package app.core;

public final class TelemetryMessage {
    public final TelemetryItem item;
    public final int type;
    public final long delay;
    public final int count;
    public TelemetryMessage(TelemetryItem item, int type, long delay, int count) {
        this.item = item;
        this.type = type;
        this.delay = delay;
        this.count = count;
    }
}
