/*
 * Unpacks a zip stream into a directory whose path is joined to entry names by plain string
 * concatenation, so outputDir needs a trailing separator. The constructor creates that directory.
 * extract then walks the entries in order, creating directories and writing each file.
 */
package app.core;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    public final String TAG = "ZADecompressor";
    public String outputDir;
    public InputStream input;

    public ZipExtractor(InputStream inputStream, String outputDir) {
        input = inputStream;
        this.outputDir = outputDir;
        ensureDir("");
    }

    public final void ensureDir(String dirName) {
        File dir = new File(outputDir + dirName);
        if (!dir.isDirectory()) dir.mkdirs();
    }

    public void extract() throws IOException {
        ZipInputStream zipIs = new ZipInputStream(input);
        ZipEntry zEntry;
        FileOutputStream fileos;
        byte[] buffer = new byte[8192];
        int read;

        try {
            while ((zEntry = zipIs.getNextEntry()) != null) {
                // entries that climb out of the output directory are rejected
                if (Arrays.asList(zEntry.getName().split("/")).contains("..")) {
                    // Rejection aborts the whole extraction; files written before this entry stay
                    // on disk.
                    throw new ZipException("Zip entry escapes the output directory: " + zEntry.getName());
                }
                if (zEntry.isDirectory()) {
                    ensureDir(zEntry.getName());
                    continue;
                }
                new File(outputDir + zEntry.getName());
                String path = "";
                String[] segments = zEntry.getName().split("/");
                // Creates each parent directory of the entry one level at a time: for a/b/c.txt it
                // ensures /a and then /a/b under outputDir.
                for (int i = 0; i < segments.length - 1; i++) {
                    path += "/" + segments[i];
                    ensureDir(path);
                }
                fileos = new FileOutputStream(outputDir + zEntry.getName());
                try {
                    // read returns -1 at the end of the entry, which ends the copy; the 8 KB
                    // buffer bounds memory per read.
                    while ((read = zipIs.read(buffer)) > 0) {
                        fileos.write(buffer, 0, read);
                    }
                    zipIs.closeEntry();
                } finally {
                    fileos.close();
                }
            }
        } catch (ZipException e) {
            // Any ZipException, including format errors from ZipInputStream itself, is logged with
            // this message and rethrown unchanged.
            Log.e(TAG, "A file could not be unzipped due to an identified Zip Path Traversal Vulnerability." +
                    " See https://developer.android.com/about/versions/14/behavior-changes-14#zip-path-traversal");
            throw e;
        } finally {
            // Closing the ZipInputStream also closes the caller's input stream.
            zipIs.close();
        }
    }
}
