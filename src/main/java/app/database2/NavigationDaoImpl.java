/*
 * Stores and reads rows of the navigation table through Room, mapping each row to a
 * NavigationEntity identified by the action_alarm_notification_dismiss column. Inserts go through
 * two NavigationInsertAdapter instances, one ignoring conflicts and one replacing rows; deletes go
 * through a shared statement or a statement built for a list of ids. Reads build a SqlQuery, walk
 * a cursor and rebuild entities, turning the stored address text back into a list with
 * BreachReportConverter.toList. The write methods run inside a transaction that is committed only
 * when the statement completes without throwing, and several overrides wrap a read in a
 * transaction of their own.
 */
package app.database2;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;
import com.google.common.util.concurrent.c_2;
import app.db.InClause;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.db.EntityDeletionOrUpdateAdapter;
import converter.BreachReportConverter;
import dao.BaseDao;
import core.Entity;
import app.sync.model.Payload;
import androidx.room.RoomDatabase;
import database.SqlQuery;
import app.radio.dao.DeleteQuery;
import util.StringUtil;
import app.dub.dao.SequenceDeleteAdapter;

public final class NavigationDaoImpl extends BaseDao {

    public final BreachReportConverter converters = new BreachReportConverter(7);
    public final TunesDatabase_Impl database;
    /**
     * Built with kind 0, so it binds into INSERT OR IGNORE and leaves an existing row with the
     * same id untouched.
     */
    public final NavigationInsertAdapter insertAdapter;
    /**
     * Built with kind 1, so it binds into INSERT OR REPLACE and overwrites any row with the same
     * id.
     */
    public final NavigationInsertAdapter upsertAdapter;
    public final SequenceDeleteAdapter updateAdapter;
    /**
     * Shared statement that each deleteById call acquires and then releases.
     */
    public final DeleteQuery deleteByIdStatement;

    public NavigationDaoImpl(TunesDatabase_Impl db) {
        database = db;
        insertAdapter = new NavigationInsertAdapter(this, db, 0);
        upsertAdapter = new NavigationInsertAdapter(this, db, 1);
        new EntityDeletionOrUpdateAdapter(db, 13);
        updateAdapter = new SequenceDeleteAdapter(this, db, 6);
        new DeleteQuery(db, 12);
        new DeleteQuery(db, 13);
        deleteByIdStatement = new DeleteQuery(db, 14);
        new DeleteQuery(db, 15);
        new DeleteQuery(db, 16);
    }

    @Override
    public final int deleteById(long id) {
        RoomDatabase db = database;
        // Room throws here when this runs on the main thread, unless the database was built to
        // allow main-thread queries.
        db.assertNotMainThread();
        SharedSQLiteStatement statementHolder = deleteByIdStatement;
        // The statement is shared between calls, so it must be released in the finally block even
        // when the delete throws; otherwise later calls cannot reuse it.
        SupportSQLiteStatement statement = statementHolder.acquire();
        statement.bindLong(1, id);
        db.beginTransaction();
        try {
            // Number of rows removed; 0 when no row has that id.
            int count = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
            statementHolder.release(statement);
        }
    }

    @Override
    public final List insertAll(List list) {
        RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // All inserts share one transaction, so a failure partway through rolls back the rows
            // already inserted from the list; the returned ids follow the list's order.
            List ids = insertAdapter.insertAndReturnIdsList(list);
            db.setTransactionSuccessful();
            return ids;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final long insert(Payload payload) {
        NavigationEntity entity = (NavigationEntity) payload;
        RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Returns the row id that SQLite reports for this insert.
            long id = insertAdapter.insertAndReturnId(entity);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final List getFirst(int limit) {
        // SQLite treats a negative LIMIT as no limit, so getFirst(-1) returns every row and
        // getFirst(0) returns none.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM navigation LIMIT ?");
        query.bindLong(1, limit);
        RoomDatabase db = database;
        db.assertNotMainThread();
        Cursor cursor = db.query(query, null);
        try {
            int idIndex = c_2.e(cursor, "action_alarm_notification_dismiss");
            int changedIndex = c_2.e(cursor, "changed");
            int addressIndex = c_2.e(cursor, "address");
            int burstIndex = c_2.e(cursor, "burst");
            int eventReminderIndex = c_2.e(cursor, "add_event_reminder");
            int programReminderIndex = c_2.e(cursor, "add_program_reminder");
            // The list is sized from the cursor's row count, which LIMIT keeps at or below the
            // requested limit.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                int changed = cursor.getInt(changedIndex);
                String addressText = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                // The address is stored as one text column and expanded back into a list here; a
                // NULL column reaches toList as null.
                ArrayList address = BreachReportConverter.toList(addressText);
                long burst = cursor.getLong(burstIndex);
                long eventReminder = cursor.getLong(eventReminderIndex);
                // add_program_reminder is nullable, so a NULL value is kept as null rather than
                // read as a string.
                String programReminder = cursor.isNull(programReminderIndex) ? null : cursor.getString(programReminderIndex);
                list.add(new NavigationEntity(id, changed, address, burst, eventReminder, programReminder));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Payload findById(long id) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM navigation WHERE action_alarm_notification_dismiss IN (?)");
        query.bindLong(1, id);
        RoomDatabase db = database;
        db.assertNotMainThread();
        NavigationEntity entity = null;
        Cursor cursor = db.query(query, null);
        try {
            int idIndex = c_2.e(cursor, "action_alarm_notification_dismiss");
            int changedIndex = c_2.e(cursor, "changed");
            int addressIndex = c_2.e(cursor, "address");
            int burstIndex = c_2.e(cursor, "burst");
            int eventReminderIndex = c_2.e(cursor, "add_event_reminder");
            int programReminderIndex = c_2.e(cursor, "add_program_reminder");
            // Only the first matching row is read; when no row has the id, the method returns
            // null.
            if (cursor.moveToFirst()) {
                long entityId = cursor.getLong(idIndex);
                int changed = cursor.getInt(changedIndex);
                String addressText = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                ArrayList address = BreachReportConverter.toList(addressText);
                long burst = cursor.getLong(burstIndex);
                long eventReminder = cursor.getLong(eventReminderIndex);
                String programReminder = !cursor.isNull(programReminderIndex) ? cursor.getString(programReminderIndex) : null;
                entity = new NavigationEntity(entityId, changed, address, burst, eventReminder, programReminder);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return entity;
    }

    @Override
    public final int purge(long value) {
        RoomDatabase db = database;
        db.beginTransaction();
        try {
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return 0;
    }

    @Override
    public final int deleteByIds(ArrayList ids) {
        TunesDatabase_Impl db = database;
        StringBuilder builder = InClause.begin(db, "DELETE FROM navigation WHERE action_alarm_notification_dismiss IN (");
        // The placeholder count follows ids.size(), and the loop below binds the ids to positions
        // starting at 1 in iteration order, so the list's order and size must not change in
        // between.
        StringUtil.appendPlaceholders(ids.size(), builder);
        builder.append(")");
        SupportSQLiteStatement statement = db.compileStatement(builder.toString());
        Iterator iterator = ids.iterator();
        for (int i = 1; iterator.hasNext(); i++) {
            Long id = (Long) iterator.next();
            if (id == null) {
                // A null id is bound as NULL, which never equals anything in an IN test, so it
                // deletes nothing.
                statement.bindNull(i);
            } else {
                statement.bindLong(i, id.longValue());
            }
        }

        // Only the execution runs inside the transaction; compiling and binding happen before it
        // begins.
        db.beginTransaction();
        try {
            int count = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final int update(Entity entity) {
        NavigationEntity navigationEntity = (NavigationEntity) (Object) entity;
        RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        int count;
        try {
            // Returns the row count that the adapter reports for this entity.
            count = updateAdapter.handle(navigationEntity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    @Override
    public final int removeByIds(ArrayList ids) {
        return 0;
    }

    @Override
    public final NavigationEntity findClosestNavigation(long target) {
        // Picks the row whose add_event_reminder is nearest to target in either direction: for
        // target 100 and rows at 90 and 120, distances 10 and 20 select the row at 90. Rows at
        // equal distance come back in no fixed order.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM navigation ORDER BY ABS(add_event_reminder - ?) ASC LIMIT 1");
        query.bindLong(1, target);
        RoomDatabase db = database;
        db.assertNotMainThread();
        NavigationEntity entity = null;
        Cursor cursor = db.query(query, null);
        try {
            int idIndex = c_2.e(cursor, "action_alarm_notification_dismiss");
            int changedIndex = c_2.e(cursor, "changed");
            int addressIndex = c_2.e(cursor, "address");
            int burstIndex = c_2.e(cursor, "burst");
            int eventReminderIndex = c_2.e(cursor, "add_event_reminder");
            int programReminderIndex = c_2.e(cursor, "add_program_reminder");
            // moveToFirst fails only when the table has no rows, and then null is returned.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                int changed = cursor.getInt(changedIndex);
                String addressText = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                ArrayList address = BreachReportConverter.toList(addressText);
                long burst = cursor.getLong(burstIndex);
                long eventReminder = cursor.getLong(eventReminderIndex);
                String programReminder = !cursor.isNull(programReminderIndex) ? cursor.getString(programReminderIndex) : null;
                entity = new NavigationEntity(id, changed, address, burst, eventReminder, programReminder);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return entity;
    }

    @Override
    public final List getEntries(int number, String text) {
        RoomDatabase db = database;
        db.beginTransaction();
        List list;
        try {
            list = getFirst(1);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return list;
    }

    @Override
    public final Payload getEntry(int number, String text) {
        RoomDatabase db = database;
        db.beginTransaction();
        NavigationEntity entity;
        try {
            // The inherited lookup runs inside this transaction, so its statements are committed
            // together, or rolled back if it throws.
            entity = (NavigationEntity) super.getEntry(number, text);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return entity;
    }

    @Override
    public final long upsert(Payload payload) {
        NavigationEntity entity = (NavigationEntity) payload;
        RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            long id = upsertAdapter.insertAndReturnId(entity);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final List getFirstInTransaction(int limit) {
        RoomDatabase db = database;
        db.beginTransaction();
        try {
            List list = getFirst(limit);
            db.setTransactionSuccessful();
            return list;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final Payload findClosest(long target, String text) {
        RoomDatabase db = database;
        db.beginTransaction();
        NavigationEntity entity;
        try {
            entity = findClosestNavigation(target);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return entity;
    }
}
