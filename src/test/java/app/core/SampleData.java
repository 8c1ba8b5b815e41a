/*
 * Builds the sample dictionary from an SQL script and, through install, also records its folder as
 * the app's installation directory. load reads the script, strips comment lines, splits the text
 * into statements at semicolons that end a line, and runs each statement on a new database file.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

import it.evnetor.zingarelli.activity.EvnetorApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Test helper: builds the sample dictionary (stubs/sample/database.sql) as an SQLite file.
 */
public class SampleData {

    /** The sample's two plates and their thumbnails, in stubs/sample. */
    public static final String[] PLATES = {"tav001.jpg", "tav001_th.jpg", "tav002.jpg", "tav002_th.jpg"};

    /** The sample's word-of-the-day page, at the path that MenuInizialeActivity.WOTD_URL names. */
    public static final String WOTD_PAGE = "pdg_media/_pdg/aword.html";

    /** Copies WOTD_PAGE from stubs/sample into folder, where the word-of-the-day stand-in serves it. */
    public static void installWotdPage(File folder) throws IOException {
        File page = new File(folder, WOTD_PAGE);
        // Files.copy does not create parent folders, so they are made first. Without a replace
        // option the copy throws if the page already exists.
        page.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/sample", WOTD_PAGE), page.toPath());
    }

    /**
     * Writes the sample dictionary to dir/database.db and stores dir as the app's storage path.
     *
     * @return the database file
     */
    public static File install(EvnetorApplication app, File dir) throws IOException {
        File file = load(dir);
        SettingsMap settings = new SettingsMap();
        settings.setInstallationDir(dir.getPath());
        // The saved settings hold only the installation directory, so getSettings is no longer
        // null after install.
        app.saveSettings(settings);
        return file;
    }

    /**
     * Creates dir (if needed) and writes the sample dictionary to dir/database.db.
     *
     * @return the database file
     */
    public static File load(File dir) throws IOException {
        String sql = new String(Files.readAllBytes(Paths.get("stubs/sample/database.sql")), StandardCharsets.UTF_8);
        dir.mkdirs();
        File file = new File(dir, "database.db");
        // Any old file is deleted first, so every run starts from an empty database instead of
        // adding to earlier rows.
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            // (?m) makes ^ and $ match at every line, so each line that starts with -- is emptied.
            // The split needs a semicolon followed by a line break, so a semicolon inside a line
            // stays in its statement.
            for (String statement : sql.replaceAll("(?m)^--.*$", "").split(";\\s*\\n")) {
                // Empty pieces, such as the whitespace after the last semicolon, are skipped.
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } finally {
            // The database is closed in finally, so a failing statement does not leave the file
            // open.
            db.close();
        }
        return file;
    }
}
