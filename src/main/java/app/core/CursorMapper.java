/*
 * Converts a Cursor into whatever CursorHelper.fromCursor builds from it.
 */
package app.core;

import android.database.Cursor;

public final class CursorMapper implements CursorHelper.Converter {
    @Override
    public final Object convert(Object obj) {
        // An argument that is not a Cursor throws ClassCastException.
        return CursorHelper.fromCursor((Cursor) obj);
    }
}
