/*
 * Lists the app's external files folders on every mounted volume and picks one with enough free
 * space. Both find and resolve go through resolveFromPath, which recreates the folder and names it
 * after its storage volume. resolve tries the preferred path before the others.
 */
package app.core;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.util.ArrayList;

/**
 * Finds the application's folder on each storage volume (internal memory, SD cards).
 */
public class StorageDirFinder {

    public final Context context;

    public StorageDirFinder(Context context) {
        this.context = context;
    }

    public StorageDir[] find() {
        ArrayList<StorageDir> dirs = new ArrayList<StorageDir>();
        for (File dir : context.getExternalFilesDirs(null)) {
            // getExternalFilesDirs leaves null slots for volumes that are not currently available,
            // so those slots are skipped.
            if (dir != null) {
                dirs.add(resolveFromPath(dir.getPath()));
            }
        }
        return dirs.toArray(new StorageDir[0]);
    }

    /**
     * The folder on the primary storage volume.
     */
    public String getDefaultPath() {
        return context.getExternalFilesDir(null).getPath();
    }

    /**
     * The folder at path, made again when it is missing (the service's clean-up of an older version
     * deletes it), named after its volume (or its path when the volume is unknown).
     */
    public StorageDir resolveFromPath(String path) {
        // The mkdirs result is ignored; a folder it could not create later fails isAvailable.
        new File(path).mkdirs();
        StorageVolume volume = ((StorageManager) context.getSystemService(Context.STORAGE_SERVICE))
                .getStorageVolume(new File(path));
        return new StorageDir(path, volume != null ? volume.getDescription(context) : path);
    }

    /**
     * The folder at defaultPath, else the first folder found, that has more than size bytes free;
     * null when none has.
     */
    public StorageDir resolve(long size, String defaultPath) {
        ArrayList<StorageDir> dirs = new ArrayList<StorageDir>();
        // defaultPath goes first so it wins whenever it has room; it may also appear again from
        // find, which changes nothing because the first match returns.
        dirs.add(resolveFromPath(defaultPath));
        for (StorageDir dir : find()) {
            dirs.add(dir);
        }
        for (StorageDir dir : dirs) {
            // Free space must be strictly more than size, so a folder with exactly 500 bytes free
            // is skipped for a size of 500.
            if (dir.isAvailable() && dir.getFreeSpace() > size) {
                return dir;
            }
        }
        return null;
    }
}
