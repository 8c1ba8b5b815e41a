/*
 * Adapts CursorHelper.readRow to the RowMapper interface, passing the column map given at
 * construction along with each row; a non-Cursor argument throws ClassCastException.
 */
package app.core;

import android.database.Cursor;

import java.util.Map;

public final class ColumnMapRowMapper implements CursorHelper.RowMapper {
	public final Map	columnMap;

	public ColumnMapRowMapper(Map map) {
		columnMap = map;
	}

	@Override
	public final Object map(Object obj) {
		// The row object must be a Cursor positioned on the row to read.
		return CursorHelper.readRow(columnMap, (Cursor) obj);
	}
}
