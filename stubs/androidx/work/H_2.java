// Stand-in for Room's SharedSQLiteStatement (androidx.room, room-runtime) under the shrunk name and
// members that the DAOs call: g() = createQuery, c() = acquire, p() = release. It hands on to Room.
package androidx.work;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import database.Database;

public abstract class H_2 extends SharedSQLiteStatement {
    public H_2(Database database) {
        super(database);
    }

    public abstract String g();

    @Override
    protected final String createQuery() {
        return g();
    }

    public final SupportSQLiteStatement c() {
        return acquire();
    }

    public final void p(SupportSQLiteStatement statement) {
        release(statement);
    }
}
