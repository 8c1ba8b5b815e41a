/*
 * Describes one downloadable file, with public settable fields for its server key, local name,
 * size, hash and other metadata. Identity rests on token alone: equals and hashCode ignore every
 * other field, so two items with different names are equal when their tokens match or both are
 * null.
 */
package app.core;

/**
 * One file of the dictionary download: name = the key on the download server, fileName = the local
 * file name, size and hash as the server's metadata gives them.
 */
public class DownloadItem
{
    public String alias;
    public String endpoint;
    public String name;
    public long timestamp;
    public String token;
    public String fileName;
    public long size;
    public String hash;
    public String description;
    
    /**
     * timestamp starts at 0 and fileName at null; size stays 0 and hash null until their setters
     * run.
     */
    public DownloadItem(final String name) {
        this.timestamp = 0L;
        this.fileName = null;
        this.name = name;
    }
    
    public void setAlias(final String alias) {
        this.alias = alias;
    }
    
    public void setEndpoint(final String endpoint) {
        this.endpoint = endpoint;
    }
    
    public void setToken(final String token) {
        this.token = token;
    }
    
    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }
    
    /**
     * Returns the same value as getFileName.
     */
    public String getValue() {
        return this.fileName;
    }
    
    public String getName() {
        return this.name;
    }
    
    public long getTimestamp() {
        return this.timestamp;
    }
    
    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    /** The key on the download server. */
    public String getPath() {
        return this.name;
    }

    /** The local file name. */
    public String getFileName() {
        return this.fileName;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(final long size) {
        this.size = size;
    }

    public void setHash(final String hash) {
        this.hash = hash;
    }

    public void setDescription(final String description) {
        this.description = description;
    }
    
    // Entries are equal when their tokens are equal.
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (this.getClass() != o.getClass()) {
            return false;
        }
        final DownloadItem other = (DownloadItem)o;
        // A null token equals only another null token.
        if (this.token == null) {
            if (other.token != null) {
                return false;
            }
        }
        else if (!this.token.equals(other.token)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // Matches equals because it hashes the token alone; changing token while the item sits in
        // a hash-based set or map leaves it filed under the old hash.
        return 31 + ((this.token == null) ? 0 : this.token.hashCode());
    }
}
