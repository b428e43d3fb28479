// Stand-in for Room's EntityInsertionAdapter (androidx.room, room-runtime) in the call forms the app's
// adapters and DAOs use: the SQL from g(), the insert returning the new row id under several names,
// and the list insert returning an InsertResult. It hands on to an EntityInsertionAdapter.
package persistence;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import results.InsertResult;

public abstract class InsertAdapter {
    private final EntityInsertionAdapter<Object> adapter;

    public InsertAdapter(RoomDatabase database) {
        adapter = new EntityInsertionAdapter<Object>(database) {
            @Override
            protected String createQuery() {
                return g();
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                InsertAdapter.this.bind(statement, entity);
            }
        };
    }

    public abstract String g();

    public abstract void bind(SupportSQLiteStatement statement, Object entity);

    public final long insertAndReturnId(Object entity) {
        return adapter.insertAndReturnId(entity);
    }

    public final InsertResult insertAndReturnIdsList(List entities) {
        return new InsertResult(adapter.insertAndReturnIdsList(entities));
    }

    public final long insertAndGetId(Object entity) {
        return insertAndReturnId(entity);
    }

    public final long v(Object entity) {
        return insertAndReturnId(entity);
    }

    public final long insert(Object entity) {
        return insertAndReturnId(entity);
    }

    public final InsertResult insertAndReturnIds(List entities) {
        return insertAndReturnIdsList(entities);
    }

    public final InsertResult insertAll(List entities) {
        return insertAndReturnIdsList(entities);
    }

    public final InsertResult w(List entities) {
        return insertAndReturnIdsList(entities);
    }

    public final InsertResult insertList(List entities) {
        return insertAndReturnIdsList(entities);
    }
}
