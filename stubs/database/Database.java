// Stand-in for Room's RoomDatabase (androidx.room, room-runtime) with the shrunk and other names that
// the DAOs call on it; each hands on to RoomDatabase.
package database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class Database extends RoomDatabase {
    public final void b() {
        assertNotSuspendingTransaction();
    }

    public final void c() {
        beginTransaction();
    }

    public final void o() {
        setTransactionSuccessful();
    }

    public final void k() {
        endTransaction();
    }

    public final SupportSQLiteStatement d(String sql) {
        return compileStatement(sql);
    }

    public final Cursor m(SupportSQLiteQuery query, CancellationSignal signal) {
        return query(query, signal);
    }

    public final void checkAccess() {
        assertNotSuspendingTransaction();
    }

    public final void checkThread() {
        assertNotSuspendingTransaction();
    }
}
