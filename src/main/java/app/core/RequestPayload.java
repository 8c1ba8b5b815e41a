package app.core;

/**
 * The entity of a Request.
 */
public interface RequestPayload {
}
