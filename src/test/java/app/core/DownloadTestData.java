/*
 * Builds a folder laid out the way the download screen expects: the sample database renamed to the
 * DATABASE name, an index built from that file, and a zip of the plate images. The rename must
 * come before the index is built, because IndexBuilder reads the file under its new name.
 */
package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import it.gruppometa.binarysearch.IndexBuilder;

/**
 * Test helper: fills a folder with the three files that the download stand-in serves, under the
 * keys of ScaricaDbActivity. The database is the sample dictionary (SampleData), the index is made
 * from it by the binary-search stand-in's IndexBuilder, and the image archive holds the sample's
 * two plates (tav001, tav002, each with its thumbnail) from stubs/sample.
 */
public class DownloadTestData {

    public static final String DATABASE = "il16_iazsrnwet-android.db";
    public static final String INDEX = "dbindex_iazsrnwet_il16.idx";
    public static final String IMAGES = "img_iazsrnwet_il16.zip";

    public static void fill(File folder) throws IOException {
        // load writes database.db into a sample subfolder, and the rename below moves it up into
        // folder itself.
        File db = SampleData.load(new File(folder, "sample"));
        folder.mkdirs();
        db.renameTo(new File(folder, DATABASE));
        IndexBuilder.build(new File(folder, DATABASE), new File(folder, INDEX));
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, IMAGES)))) {
            // Each plate is stored at the root of the archive under its plain file name. Its bytes
            // are read whole from the sample folder.
            for (String name : SampleData.PLATES) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(Files.readAllBytes(Paths.get("stubs/sample", name)));
                zip.closeEntry();
            }
        }
    }
}
