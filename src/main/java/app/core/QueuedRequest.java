package app.core;

/**
 * A request waiting in a queue (see RequestSnapshot).
 */
public class QueuedRequest {
}
