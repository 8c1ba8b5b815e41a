package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Test helper: fills a folder with the three files that the download stand-in serves, under the
 * keys of ScaricaDbActivity. The database is the sample dictionary (SampleData); the index is a
 * placeholder of 1.5 MB until the binary-search stand-in's index is wired in; the image archive
 * holds the sample's two plates (tav001, tav002, each with its thumbnail), placeholder PNGs.
 */
public class DownloadTestData {

    public static final String DATABASE = "il16_iazsrnwet-android.db";
    public static final String INDEX = "dbindex_iazsrnwet_il16.idx";
    public static final String IMAGES = "img_iazsrnwet_il16.zip";

    public static void fill(File folder) throws IOException {
        File db = SampleData.load(new File(folder, "sample"));
        folder.mkdirs();
        db.renameTo(new File(folder, DATABASE));
        byte[] index = new byte[3 << 19];
        new Random(7).nextBytes(index);
        Files.write(new File(folder, INDEX).toPath(), index);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, IMAGES)))) {
            String[][] plates = {{"tav001", "ico_ok"}, {"tav002", "ico_no"}};
            for (String[] plate : plates) {
                byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable", plate[1] + ".png"));
                for (String name : new String[] {plate[0] + ".jpg", plate[0] + "_th.jpg"}) {
                    zip.putNextEntry(new ZipEntry(name));
                    zip.write(png);
                    zip.closeEntry();
                }
            }
        }
    }
}
