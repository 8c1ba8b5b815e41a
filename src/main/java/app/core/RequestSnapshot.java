/*
 * Immutable value pairing a queued request with an attempt number, a count and a timestamp, all
 * set at construction.
 */
package app.core;

/**
 * Immutable snapshot of a {@link QueuedRequest}.
 */
public final class RequestSnapshot {

    public final int attempt;
    public final int count;
    public final long timestamp;
    public final QueuedRequest request;

    public RequestSnapshot(QueuedRequest request, int attempt, long timestamp, int count) {
        this.request = request;
        this.attempt = attempt;
        this.timestamp = timestamp;
        this.count = count;
    }
}
