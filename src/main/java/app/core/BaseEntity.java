package app.core;

/**
 * Base of the download server's entities (RequestInfo).
 */
public abstract class BaseEntity {
}
