/*
 * Builds a TextDao and an ImageDao over one open database at construction and returns those same
 * two instances on every call.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

/**
 * The DAOs over one open dictionary database.
 */
public class DaoManager {

    public TextDao textDao;
    public ImageDao imageDao;

    public DaoManager(SQLiteDatabase db) {
        textDao = new TextDao(db);
        imageDao = new ImageDao(db);
    }

    public TextDao getTextDao() {
        return textDao;
    }

    public ImageDao getImageDao() {
        return imageDao;
    }
}
