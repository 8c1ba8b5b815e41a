package app.core;

/**
 * The HTTP client whose log RequestEntity writes to.
 */
public class HttpRequestClient {
}
