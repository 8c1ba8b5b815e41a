/*
 * DatabaseHelper step that passes the database to DatabaseHelper.applyUpgrade when applied.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

public final class OnUpgradeCallback implements DatabaseHelper.Step {
   @Override
   public final void apply(SQLiteDatabase db) {
      DatabaseHelper.applyUpgrade(db);
   }
}
