/*
 * Reads rows of z_illustrazioni_tbl into Photo objects through Android's SQLite API. The
 * constructor inspects the table schema once to learn whether the optional
 * illustrazioni_titleorder column exists. That flag then shapes the shared columns array, what
 * readRow reads and the sort order used by findAll and searchByTitle. Every query passes columns
 * in the same order, so readRow can read values by position.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Implementazione DAO per gestire Photo.
 * Utilizza le API SQLite standard di Android.
 */
public class ImageDao {
    public SQLiteDatabase database;
    
    public final String tag = "ZAImmaginiDao";
    
    public String[] columns = { 
        "illustrazioni_id", 
        "illustrazioni_tavola", 
        "illustrazioni_FK_testo_id",
        "illustrazioni_titolo"
    };
    
    /**
     * Set only by the constructor; when true, columns has a fifth entry and each row carries a
     * title order.
     */
    public boolean hasTitleOrder = false;

    /**
     * Costruttore
     */
    public ImageDao(SQLiteDatabase database) {
        this.database = database;
        this.hasTitleOrder = false;

        SQLiteCursor c = (SQLiteCursor) database.rawQuery("PRAGMA table_info(z_illustrazioni_tbl)", null);

        // La colonna illustrazioni_titleorder è opzionale: la si legge solo se la tabella la contiene
        hasTitleOrder = false;
        try {
            while (c.moveToNext()) {
                if (c.getString(1).equals("illustrazioni_titleorder")) {
                    hasTitleOrder = true;
                }
            }
        } finally {
            c.close();
        }
        
        if (hasTitleOrder) {
            // Appending at the end keeps the first four positions unchanged, so readRow finds the
            // optional value at index 4.
            columns = ArrayUtils.add(columns, "illustrazioni_titleorder");
        }
    }

    /**
     * Positions follow the columns array: 0 id, 1 file name, 2 text id, 3 title, and 4 title order
     * when present; reordering columns would break this mapping.
     */
    public final Photo readRow(Cursor cursor) {
        Photo image = new Photo();
        image.setId(cursor.getInt(0));
        image.setFileName(cursor.getString(1));
        image.setTextId(cursor.getInt(2));
        image.setName(cursor.getString(3));
        if (hasTitleOrder) {
            image.setCount(cursor.getInt(4));
        }
        return image;
    }

    public Photo[] findAll() {
        List<Photo> list = new ArrayList<Photo>();
        final String orderBy = hasTitleOrder ? "illustrazioni_titleorder ASC" : "illustrazioni_titolo ASC";
        // Grouping by illustrazioni_tavola returns one row per file name even if the table holds
        // duplicates; an empty table yields an empty array.
        final Cursor cursor = database.query(
            "z_illustrazioni_tbl", 
            columns, 
            null,
            null, 
            "illustrazioni_tavola", 
            null, 
            orderBy
        );
        try {
            while (cursor.moveToNext()) {
                list.add(readRow(cursor));
            }
            return list.toArray(new Photo[0]);
        } finally {
            cursor.close();
        }        
    }

    public Photo findByTavola(final String tavola) {
        final Cursor cursor = database.query(
            "z_illustrazioni_tbl",
            this.columns,
            "illustrazioni_tavola = ?",
            new String[] { tavola },
            null,
            null,
            null
        );
        try {
            if (cursor.moveToNext()) {
                return readRow(cursor);
            } else {
                // A missing row is reported by exception rather than null, so callers must handle
                // IllegalStateException.
                throw new IllegalStateException("Immagine non trovata: " + tavola);
            }
        } finally {
            cursor.close();
        }        
    }

    public ArrayList searchByTitle(final String title) {
        List<Photo> results = new ArrayList<Photo>();

        final String orderBy = hasTitleOrder ? "illustrazioni_titleorder ASC" : "illustrazioni_titolo ASC";
        final String where = "illustrazioni_titolo LIKE ?";

        // The term is wrapped in % for a substring match, so a % or _ inside title also acts as a
        // LIKE wildcard; grouping and sorting match findAll.
        final Cursor cursor = database.query(
            "z_illustrazioni_tbl",
            columns, 
            where,
            new String[] { "%" + title + "%" }, 
            "illustrazioni_tavola",
            null, 
            orderBy
        );
        try {
            while (cursor.moveToNext()) {
                results.add(readRow(cursor));
            }
        } finally {
            cursor.close();
        }
        return (ArrayList) results;
    }
}
