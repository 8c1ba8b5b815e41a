/*
 * Database function that loads the row for a fixed id; the input to apply must be a
 * SQLiteDatabase.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

public final class RowLookup implements CursorHelper.DatabaseFunction {

    public final long rowId;
    public RowLookup(long rowId) {
        this.rowId = rowId;
    }

    @Override
    public final Object apply(Object input) {
        final SQLiteDatabase database = (SQLiteDatabase) input;
        return CursorHelper.loadRow(rowId, database);
    }
}
