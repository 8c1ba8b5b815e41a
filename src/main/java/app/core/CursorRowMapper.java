/*
 * Maps a Cursor row to an object by delegating to CursorHelper.fromCursor.
 */
package app.core;

import android.database.Cursor;

public final class CursorRowMapper implements CursorHelper.RowMapper
{
  @Override
  public final Object map(Object row)
  {
return CursorHelper.fromCursor((Cursor)row);
  }
}
