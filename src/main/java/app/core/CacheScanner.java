/*
 * Lists the top-level entries of the app's cache folder as CachedFile paths, one per entry,
 * without descending into subfolders.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The files left in the application's cache folder.
 */
public class CacheScanner {

    public final Context context;

    public CacheScanner(Context context) {
        this.context = context;
    }

    public List<CachedFile> scan() {
        List<CachedFile> files = new ArrayList<CachedFile>();
        // listFiles returns null when the folder cannot be read, and that yields an empty list
        // instead of an error.
        File[] children = context.getCacheDir().listFiles();
        if (children != null) {
            for (File child : children) {
                files.add(new CachedFile(child.getPath()));
            }
        }
        return files;
    }
}
