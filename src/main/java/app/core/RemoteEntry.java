/*
 * An immutable record of one server file's hash, size, description and the endpoint it was fetched
 * from, with plain getters. The hash has the same lower-case hex form that FileHasher.computeHash
 * produces for a local file.
 */
package app.core;

/**
 * Metadata of one file on the download server: MD5 hash, size, description and the URL asked.
 */
public class RemoteEntry {

    public final String hash;
    public final long size;
    public final String description;
    public final String endpoint;

    public RemoteEntry(String hash, long size, String description, String endpoint) {
        this.hash = hash;
        this.size = size;
        this.description = description;
        this.endpoint = endpoint;
    }

    public String getHash() {
        return hash;
    }

    public long getSize() {
        return size;
    }

    public String getDescription() {
        return description;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
