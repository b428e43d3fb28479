/*
 * Reads and writes rows of the circuit table as CircuitRecord objects on the Room database passed
 * to the constructor. Inserts go through CircuitInsertAdapter in one of two conflict modes,
 * updates go through SequenceDeleteAdapter, and deletes run compiled statements; each of these
 * runs between beginTransaction() and endTransaction(). Reads bind a SqlQuery, run it, and turn
 * each cursor row into a CircuitRecord from seven columns, with the integer computed column mapped
 * to a CircuitType by list position. The cursor is closed and the query released in finally. The
 * load and query methods wrap those reads in their own transaction.
 */
package app.database.circuit;

import kotlin.collections.ArraysKt;

import app.dub.dao.SequenceDeleteAdapter;


import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import database.SqlQuery;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;
import com.google.common.util.concurrent.c_2;
import app.db.InClause;

import converters.EnumConverter;

import dao.BaseDao;

import core.Entity;

import util.StringUtil;

import app.sync.model.Payload;

import app.db.EntityDeletionOrUpdateAdapter;

import app.radio.dao.DeleteQuery;

import records.CircuitRecord;

import types.CircuitType;
import types.CircuitTypeConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CircuitDao extends BaseDao {
    public final EnumConverter converter = new EnumConverter(0);
    public final TunesDatabase_Impl database;
    /**
     * Built with conflictMode 0, so its statement is INSERT OR IGNORE; insert and insertAll use
     * it.
     */
    public final CircuitInsertAdapter insertAdapter;
    /**
     * Shared statement for deleteById, which binds one id at position 1 and releases the statement
     * after every call.
     */
    public final DeleteQuery deleteByIdStatement;
    /**
     * Used only by update, which passes back the int that handle() returns.
     */
    public final SequenceDeleteAdapter updateAdapter;
    /**
     * Built with conflictMode 1, so its statement is INSERT OR REPLACE; only insertOrReplace uses
     * it.
     */
    public final CircuitInsertAdapter replaceAdapter;

    public CircuitDao(TunesDatabase_Impl tunesDatabase_Impl) {
        this.database = tunesDatabase_Impl;
        // Every adapter and statement gets the same database object, so their statements run
        // inside the transactions this class opens on it.
        this.insertAdapter = new CircuitInsertAdapter(this, tunesDatabase_Impl, 0);
        this.replaceAdapter = new CircuitInsertAdapter(this, tunesDatabase_Impl, 1);
        new EntityDeletionOrUpdateAdapter(tunesDatabase_Impl, 16);
        this.updateAdapter = new SequenceDeleteAdapter(this, tunesDatabase_Impl, 8);
        new DeleteQuery(tunesDatabase_Impl, 25);
        new DeleteQuery(tunesDatabase_Impl, 26);
        this.deleteByIdStatement = new DeleteQuery(tunesDatabase_Impl, 27);
        new DeleteQuery(tunesDatabase_Impl, 28);
        new DeleteQuery(tunesDatabase_Impl, 29);
    }

    @Override
    public final long insert(Payload payload) {
        CircuitRecord circuitRecord = (CircuitRecord) payload;
        // assertNotSuspendingTransaction() and beginTransaction() run before the write;
        // setTransactionSuccessful() is reached only if the insert returns, and endTransaction()
        // runs in finally on every path, including when it throws.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // insertAndReturnId returns the new row id, or -1 when OR IGNORE skips a row that
            // conflicts.
            long insertAndReturnId = this.insertAdapter.insertAndReturnId(circuitRecord);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List insertAll(List list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns one id per input element, in list order. Because all the rows go in under
            // one transaction, a throw partway through leaves none of them committed.
            List<Long> insertAll = this.insertAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return insertAll;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long insertOrReplace(Payload payload) {
        CircuitRecord circuitRecord = (CircuitRecord) payload;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Under OR REPLACE, a row that conflicts on a unique key is deleted and the new one is
            // inserted, so the returned id belongs to the new row.
            long insertAndReturnId = this.replaceAdapter.insertAndReturnId(circuitRecord);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Payload findById(long j) {
        // IN with a single bound value matches the same rows as action_alarm_notification_dismiss
        // = ?.
        SqlQuery acquire = SqlQuery.acquire(1, "SELECT * FROM circuit WHERE action_alarm_notification_dismiss IN (?)");
        acquire.bindLong(1, j);
        this.database.assertNotSuspendingTransaction();
        CircuitRecord circuitRecord = null;
        String str = null;
        Cursor query = this.database.query(acquire, null);
        try {
            int columnIndexOrThrow = c_2.e(query, "action_alarm_notification_dismiss");
            int columnIndexOrThrow2 = c_2.e(query, "problem");
            int columnIndexOrThrow3 = c_2.e(query, "add_event_reminder");
            int columnIndexOrThrow4 = c_2.e(query, "computed");
            int columnIndexOrThrow5 = c_2.e(query, "team_name");
            int columnIndexOrThrow6 = c_2.e(query, "stopped");
            int columnIndexOrThrow7 = c_2.e(query, "add_program_reminder");
            // On an empty result moveToFirst() is false, so circuitRecord stays null and the
            // caller gets null rather than an exception.
            if (query.moveToFirst()) {
                long j2 = query.getLong(columnIndexOrThrow);
                long j3 = query.getLong(columnIndexOrThrow2);
                long j4 = query.getLong(columnIndexOrThrow3);
                int i = query.getInt(columnIndexOrThrow4);
                this.converter.getClass();
                // The stored int picks the type by position: 0 gives CircuitTypeConstants.first, 1
                // gives second, and any other value makes get() throw IndexOutOfBoundsException.
                CircuitType circuitType = (CircuitType) ArraysKt.asList(new CircuitType[]{CircuitTypeConstants.first, CircuitTypeConstants.second}).get(i);
                // Nullable text columns are checked with isNull first, so a NULL column becomes a
                // null field on the record.
                String string = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String string2 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                if (!query.isNull(columnIndexOrThrow7)) {
                    str = query.getString(columnIndexOrThrow7);
                }
                circuitRecord = new CircuitRecord(j2, j3, j4, circuitType, string, string2, str);
            }
            return circuitRecord;
        } finally {
            // close() and release() sit in finally, so the cursor is closed and the query released
            // even when a column lookup or the type mapping throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public final List findWithLimit(int i) {
        // SQLite treats a negative LIMIT as no limit, so i = -1 returns every row, while i = 0
        // returns an empty list.
        SqlQuery acquire = SqlQuery.acquire(1, "SELECT * FROM circuit LIMIT ?");
        acquire.bindLong(1, (long) i);
        this.database.assertNotSuspendingTransaction();
        Cursor query = this.database.query(acquire, null);
        try {
            int columnIndexOrThrow = c_2.e(query, "action_alarm_notification_dismiss");
            int columnIndexOrThrow2 = c_2.e(query, "problem");
            int columnIndexOrThrow3 = c_2.e(query, "add_event_reminder");
            int columnIndexOrThrow4 = c_2.e(query, "computed");
            int columnIndexOrThrow5 = c_2.e(query, "team_name");
            int columnIndexOrThrow6 = c_2.e(query, "stopped");
            int columnIndexOrThrow7 = c_2.e(query, "add_program_reminder");
            // getCount() sizes the list to the number of rows the query returned.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                long j = query.getLong(columnIndexOrThrow);
                long j2 = query.getLong(columnIndexOrThrow2);
                long j3 = query.getLong(columnIndexOrThrow3);
                int i2 = query.getInt(columnIndexOrThrow4);
                this.converter.getClass();
                // Uses the same position mapping as findById, so a stored value outside 0 and 1
                // aborts the whole list with an exception.
                CircuitType circuitType2 = (CircuitType) ArraysKt.asList(new CircuitType[]{CircuitTypeConstants.first, CircuitTypeConstants.second}).get(i2);
                String string = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String string2 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                String string3 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                arrayList.add(new CircuitRecord(j, j2, j3, circuitType2, string, string2, string3));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final CircuitRecord findNearestByReminder(long j) {
        // Picks the row whose add_event_reminder is closest to j. For example, with j = 100 and
        // rows at 90 and 120, the distances are 10 and 20, so the row at 90 is returned. When two
        // rows are equally close, the query does not fix which one comes back.
        SqlQuery acquire = SqlQuery.acquire(1, "SELECT * FROM circuit ORDER BY ABS(add_event_reminder - ?) ASC LIMIT 1");
        acquire.bindLong(1, j);
        this.database.assertNotSuspendingTransaction();
        CircuitRecord circuitRecord = null;
        String str = null;
        Cursor query = this.database.query(acquire, null);
        try {
            int columnIndexOrThrow = c_2.e(query, "action_alarm_notification_dismiss");
            int columnIndexOrThrow2 = c_2.e(query, "problem");
            int columnIndexOrThrow3 = c_2.e(query, "add_event_reminder");
            int columnIndexOrThrow4 = c_2.e(query, "computed");
            int columnIndexOrThrow5 = c_2.e(query, "team_name");
            int columnIndexOrThrow6 = c_2.e(query, "stopped");
            int columnIndexOrThrow7 = c_2.e(query, "add_program_reminder");
            // Null when the table is empty.
            if (query.moveToFirst()) {
                long j2 = query.getLong(columnIndexOrThrow);
                long j3 = query.getLong(columnIndexOrThrow2);
                long j4 = query.getLong(columnIndexOrThrow3);
                int i = query.getInt(columnIndexOrThrow4);
                this.converter.getClass();
                CircuitType circuitType2 = (CircuitType) ArraysKt.asList(new CircuitType[]{CircuitTypeConstants.first, CircuitTypeConstants.second}).get(i);
                String string = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String string2 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                if (!query.isNull(columnIndexOrThrow7)) {
                    str = query.getString(columnIndexOrThrow7);
                }
                circuitRecord = new CircuitRecord(j2, j3, j4, circuitType2, string, string2, str);
            }
            return circuitRecord;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final int deleteByIds(ArrayList arrayList) {
        // The statement text is built per call, because the number of placeholders depends on the
        // list size.
        StringBuilder newStringBuilder = InClause.begin(this.database, "DELETE FROM circuit WHERE action_alarm_notification_dismiss IN (");
        StringUtil.appendPlaceholders(arrayList.size(), newStringBuilder);
        newStringBuilder.append(")");
        SupportSQLiteStatement compileStatement = this.database.compileStatement(newStringBuilder.toString());
        Iterator it = arrayList.iterator();
        int i = 1;
        // Binds positions 1 to n in iteration order; for [3, null, 7], position 1 = 3, 2 = NULL
        // and 3 = 7. SQL's IN never matches NULL, so only rows 3 and 7 can be deleted.
        while (it.hasNext()) {
            Long l = (Long) it.next();
            if (l == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindLong(i, l.longValue());
            }
            i++;
        }
        // The statement is compiled and bound before beginTransaction(); only its execution sits
        // between beginTransaction() and endTransaction().
        this.database.beginTransaction();
        try {
            // Returns the number of rows actually deleted, which can be fewer than the list size
            // when some ids don't exist.
            int executeUpdateDelete = compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int deleteById(long j) {
        this.database.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.deleteByIdStatement;
        // The acquired statement belongs to the shared statement and has to go back through
        // release() before the shared statement can hand it out again.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        acquire.bindLong(1, j);
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the count of deleted rows, so 0 means no row had that
            // id.
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            // release(acquire) sits in finally after endTransaction(), so it runs whether or not
            // the delete throws.
            sharedSQLiteStatement.release(acquire);
        }
    }

    @Override
    public final int update(Entity entity) {
        CircuitRecord circuitRecord = (CircuitRecord) (Object) entity;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the int from handle(), and setTransactionSuccessful() is reached only after
            // handle() returns normally.
            int handle = this.updateAdapter.handle(circuitRecord);
            this.database.setTransactionSuccessful();
            return handle;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List queryList(int i, String str) {
        // If the read throws, endTransaction() runs without setTransactionSuccessful(), so the
        // transaction is rolled back instead of committed.
        this.database.beginTransaction();
        try {
            List list = findWithLimit(1);
            this.database.setTransactionSuccessful();
            return list;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Payload queryItem(int i, String str) {
        this.database.beginTransaction();
        try {
            // The cast sits inside try, so a result from BaseDao.queryItem that is not a
            // CircuitRecord throws ClassCastException and the transaction ends without being
            // marked successful.
            CircuitRecord circuitRecord = (CircuitRecord) super.queryItem(i, str);
            this.database.setTransactionSuccessful();
            return circuitRecord;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int removeById(long j) {
        return 0;
    }

    @Override
    public final List loadWithLimit(int i) {
        // The query and all the cursor reads in findWithLimit happen inside this one transaction.
        this.database.beginTransaction();
        try {
            List list = findWithLimit(i);
            this.database.setTransactionSuccessful();
            return list;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Payload loadNearest(long j, String str) {
        this.database.beginTransaction();
        try {
            // Returns null for an empty table, exactly as findNearestByReminder does.
            CircuitRecord circuitRecord = findNearestByReminder(j);
            this.database.setTransactionSuccessful();
            return circuitRecord;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int removeByIds(ArrayList arrayList) {
        return 0;
    }
}
