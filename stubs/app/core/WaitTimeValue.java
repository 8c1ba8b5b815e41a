// Stand-in for the datatransport generated LogResponse (the datatransport runtime is not part of this build): holds its wait time.
package app.core;

public final class WaitTimeValue extends WaitTime {
    public final long waitMillis;
    public WaitTimeValue(long waitMillis) { this.waitMillis = waitMillis; }
    public long getWaitMillis() { return waitMillis; }
}
