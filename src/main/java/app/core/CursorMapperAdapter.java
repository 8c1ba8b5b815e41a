/*
 * Adapts CursorHelper.readRow to the CursorHelper.Mapper interface. map casts its argument to a
 * Cursor, so any other type throws ClassCastException, and it reads one row through the held
 * helper.
 */
package app.core;

import android.database.Cursor;

public final class CursorMapperAdapter implements CursorHelper.Mapper {

    public final CursorHelper helper;

    public CursorMapperAdapter(final CursorHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object map(final Object o) {
        return CursorHelper.readRow(this.helper, (Cursor) o);
    }
}
