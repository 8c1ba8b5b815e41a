/*
 * DatabaseHelper step that passes the database to DatabaseHelper.applyOpen when applied.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

public final class OnOpenCallback implements DatabaseHelper.Step {
   @Override
   public final void apply(SQLiteDatabase db) {
      DatabaseHelper.applyOpen(db);
   }
}
