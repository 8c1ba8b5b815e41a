/*
 * Pairs response metadata with a content stream, and derives the total length and byte range from
 * the stored Content-Length header.
 */
package app.core;

import java.io.InputStream;

/**
 * Result of RangeResponseHandler: the metadata and the content of a whole file.
 */
public class ResponseData {

    public final ResponseMetadata metadata = new ResponseMetadata();
    public InputStream content;

    public ResponseMetadata getMetadata() {
        return metadata;
    }

    /**
     * Length from the Content-Length header, -1 when absent.
     */
    public long getTotalLength() {
        // The key is lower case because ResponseHandlerBase.populateMetadata stores header names
        // that way; a non-numeric value makes parseLong throw.
        String length = (String) metadata.getHeaders().get("content-length");
        return length == null ? -1 : Long.parseLong(length);
    }

    /**
     * The bytes the content holds, as first-last.
     */
    public String getRange() {
        // The last index is the length minus one, so a length of 100 gives "0-99".
        return "0-" + (getTotalLength() - 1);
    }

    public void setContent(InputStream content) {
        this.content = content;
    }
}
