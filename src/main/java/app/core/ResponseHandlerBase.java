/*
 * Base for handlers that turn a RawHttpResponse into a HandledResponse. Subclasses implement
 * handle and isStreaming, and can reuse populateMetadata to copy headers and createResponse for
 * the default wrapper.
 */
package app.core;

import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;

/**
 * Turns a raw HTTP response into a HandledResponse.
 */
public abstract class ResponseHandlerBase {

    public abstract HandledResponse handle(RawHttpResponse response) throws NoSuchAlgorithmException;

    /**
     * True when the result holds the live response stream.
     */
    public abstract boolean isStreaming();

    /**
     * Copies the headers, names in lower case.
     */
    public void populateMetadata(RawHttpResponse response, ResponseMetadata metadata) {
        for (Map.Entry entry : (Iterable<Map.Entry>) response.getHeaders().entrySet()) {
            // Lower-casing with Locale.ROOT keeps lookups independent of the device language;
            // names that differ only in case collapse into one key, and only one of their values
            // survives.
            metadata.getHeaders().put(((String) entry.getKey()).toLowerCase(Locale.ROOT), entry.getValue());
        }
    }

    public HandledResponse createResponse(RawHttpResponse response) {
        return new HandledResponse(response);
    }
}
