/*
 * Redirects URLs to a base address when the server.address property is set.
 */
package app.core;

/**
 * Where the servers named in the code's URLs are reached: the URL as written, or, when the system
 * property "server.address" is set (such as http://127.0.0.1:8080, for runs and tests on this
 * machine), the same path on that address.
 */
public final class ServerAddress {

    /**
     * The private constructor blocks instances; only the static resolve is used.
     */
    private ServerAddress() {
    }

    public static String resolve(String url) {
        String base = System.getProperty("server.address");
        if (base == null || base.isEmpty()) {
            return url;
        }
        // Replaces only the scheme and host, up to the first slash after "://"; the path and query
        // stay as they were.
        return url.replaceFirst("^[a-zA-Z]+://[^/]+", base);
    }
}
