package app.core;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Test helper: builds the sample dictionary (stubs/sample/database.sql) as an SQLite file.
 */
public class SampleData {

    /**
     * Creates dir (if needed) and writes the sample dictionary to dir/database.db.
     *
     * @return the database file
     */
    public static File load(File dir) throws IOException {
        String sql = new String(Files.readAllBytes(Paths.get("stubs/sample/database.sql")), StandardCharsets.UTF_8);
        dir.mkdirs();
        File file = new File(dir, "database.db");
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            for (String statement : sql.replaceAll("(?m)^--.*$", "").split(";\\s*\\n")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } finally {
            db.close();
        }
        return file;
    }
}
