package app.core;

/**
 * Owner of a RequestInfo; nothing sets it.
 */
public class Owner {
}
