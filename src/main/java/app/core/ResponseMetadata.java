/*
 * Holds response headers in a mutable map and reads the checksum from its "hash" entry, which is
 * null when absent.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers of a download-server response; the checksum is the "hash" header (MD5 hex).
 */
public class ResponseMetadata {

    public Map headers = new HashMap();

    public Map getHeaders() {
        return headers;
    }

    public String getChecksum() {
        return (String) headers.get("hash");
    }
}
