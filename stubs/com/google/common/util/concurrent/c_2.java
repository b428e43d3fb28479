// Stand-in for Room's CursorUtil (androidx.room.util, room-runtime) under the shrunk name that the
// DAOs call: e = getColumnIndexOrThrow. It hands on to CursorUtil.
package com.google.common.util.concurrent;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class c_2 {
    public static int e(Cursor cursor, String column) {
        return CursorUtil.getColumnIndexOrThrow(cursor, column);
    }
}
