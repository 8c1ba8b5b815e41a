/*
 * DatabaseHelper step that passes the database to DatabaseHelper.applyCreate when applied.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

public final class OnCreateCallback implements DatabaseHelper.Step {
   @Override
   public final void apply(SQLiteDatabase db) {
      DatabaseHelper.applyCreate(db);
   }
}
