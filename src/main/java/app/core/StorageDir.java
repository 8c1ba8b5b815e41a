/*
 * Wraps a folder path with a changeable display name, and queries the file system afresh on each
 * call for writability and space.
 */
package app.core;

import java.io.File;

/**
 * A folder where the dictionary files can be stored, with the name of its storage volume.
 */
public class StorageDir {

    public final String path;
    public String name;

    public StorageDir(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public void setDirName(String name) {
        this.name = name;
    }

    public boolean isAvailable() {
        File dir = new File(path);
        // Both tests are needed: a missing path and a read-only folder both count as unavailable.
        return dir.isDirectory() && dir.canWrite();
    }

    public long getFreeSpace() {
        // File.getUsableSpace returns 0 for a path that names no partition.
        return new File(path).getUsableSpace();
    }

    public long getTotalSpace() {
        return new File(path).getTotalSpace();
    }
}
