// Stand-in for the datatransport event store's SchemaManager (the datatransport runtime is not part of this build): changes no schema.
package app.core;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseHelper {
    public interface Step { void apply(SQLiteDatabase db); }
    public static void applyCreate(SQLiteDatabase db) { }
    public static void applyOpen(SQLiteDatabase db) { }
    public static void applyUpgrade(SQLiteDatabase db) { }
}
