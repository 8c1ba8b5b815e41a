// Stand-in for the datatransport SQLiteEventStore (the datatransport runtime is not part of this build): stores and reads no events.
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

public final class CursorHelper {
    public interface Converter { Object convert(Object input); }
    public interface RowMapper { Object map(Object row); }
    public interface Mapper { Object map(Object row); }
    public interface DatabaseFunction { Object apply(Object input); }
    public static Object fromCursor(Cursor cursor) { return null; }
    public static Object readRow(Map columnMap, Cursor cursor) { return null; }
    public static Object readRow(CursorHelper helper, Cursor cursor) { return null; }
    public static Object loadRow(long rowId, SQLiteDatabase db) { return null; }
}
