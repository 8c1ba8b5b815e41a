package app.core;

/**
 * A WaitTime of a fixed number of milliseconds.
 */
public final class WaitTimeValue extends WaitTime {
    public final long waitMillis;

    public WaitTimeValue(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    @Override
    public long getWaitMillis() {
        return waitMillis;
    }
}
