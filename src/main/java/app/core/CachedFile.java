/*
 * Holds the path of one cache-folder entry, as CacheScanner found it.
 */
package app.core;

/**
 * One file found by CacheScanner.
 */
public class CachedFile {

    public final String path;

    public CachedFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
