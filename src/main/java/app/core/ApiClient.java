package app.core;

/**
 * Client of a connected API that a call executes on.
 */
public class ApiClient {
}
