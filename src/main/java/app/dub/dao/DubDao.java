/*
 * Reads and writes rows of the dub table as DubItem records, turning each cursor row into a
 * DubItem by reading eight columns, converting image_id to an ImageType and passing the airplay
 * string to BreachReportConverter.toList. Every query method builds an SqlQuery, binds its
 * parameters, runs it on the shared TunesDatabase_Impl and closes the cursor and releases the
 * query in a finally block. Writes go through insertion adapters, a deletion adapter, shared
 * statements or statements compiled per call for IN lists, each wrapped in begin,
 * setTransactionSuccessful and endTransaction so a thrown error leaves no partial change. Most
 * methods assert they are not on the main thread before touching the database. Rows that
 * updateHardwareModelByIds sets to hardware_model 1 stop appearing in listByHardwareModel, which
 * only selects rows holding 0.
 */
package app.dub.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import app.db.EntityDeletionOrUpdateAdapter;
import converters.EnumConverter;
import dao.BaseDao;
import dub.DubItem;
import core.Entity;
import model.ImageType;
import converter.BreachReportConverter;
import util.StringUtil;
import statements.IndexedStatement;
import database.SqlQuery;
import app.sync.model.Payload;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;
import com.google.common.util.concurrent.c_2;
import app.db.InClause;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DAO bound to one TunesDatabase_Impl; the adapters and statements built in the constructor all
 * use that instance, so they share its connection and its transactions.
 */
public final class DubDao extends BaseDao {
    public final EnumConverter enumConverter$ = new EnumConverter(0);
    public final BreachReportConverter listConverter$ = new BreachReportConverter(17);
    /**
     * Database that every query, compiled statement and transaction in this class runs against;
     * set once in the constructor.
     */
    public final TunesDatabase_Impl database;
    /**
     * Used only by delete(Entity), whose return value is whatever count this adapter's handle call
     * reports.
     */
    public final SequenceDeleteAdapter deletionAdapter;
    /**
     * Adapter built with argument 0, used by insert and insertAll.
     */
    public final DubInsertionAdapter insertionAdapter;
    /**
     * Built like insertionAdapter but with argument 1, and used only by upsert.
     */
    public final DubInsertionAdapter upsertAdapter;
    /**
     * Shared statement used by deleteById; acquired on each call and handed back with release once
     * that call's transaction has ended.
     */
    public final IndexedStatement deleteStatement;
    /**
     * Shared statement used by clearById in the same acquire, bind, execute, release pattern.
     */
    public final IndexedStatement resetStatement;

    @Override
    public final Payload findWithTransaction(int imageType, String origin) {
        TunesDatabase_Impl database = this.database;
        database.beginTransaction();
        DubItem result;
        try {
            TunesDatabase_Impl database2 = this.database;
            DubItem result2 = (DubItem) super.findWithTransaction(imageType, origin);
            // Marked successful only after the base call returns; if it throws, endTransaction in
            // the finally block runs without this flag and the transaction is rolled back.
            database2.setTransactionSuccessful();
            result = result2;
        } finally {
            database.endTransaction();
        }
        return result;
    }

    @Override
    public final List listByOriginAndImage(int imageType, String origin) {
        SqlQuery query = SqlQuery.acquire(3, "SELECT * FROM dub WHERE filter_selected_origin = ? AND image_id = ? ORDER BY add_event_reminder DESC LIMIT ?");
        // A null origin binds SQL NULL, and "filter_selected_origin = NULL" is never true in
        // SQLite, so the list then comes back empty.
        if (origin == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, origin);
        }
        // imageType is bound as the integer stored in image_id, the same integer that
        // EnumConverter.toImageType turns back into an ImageType when a row is read.
        query.bindLong(2, imageType);
        query.bindLong(3, 1);
        // The thread check runs before the query is issued, so no cursor is opened when it rejects
        // the call.
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query, null);
        try {
            // Column positions are looked up once by name before the loop, so the row mapping does
            // not depend on the order in which SELECT * returns columns.
            int dismissIdx = c_2.e(cursor, "action_alarm_notification_dismiss");
            int filterOriginIdx = c_2.e(cursor, "filter_selected_origin");
            int genreIndex = c_2.e(cursor, "genre_id");
            int eventReminderIdx = c_2.e(cursor, "add_event_reminder");
            int programReminderIdx = c_2.e(cursor, "add_program_reminder");
            int hardwareModelIndex = c_2.e(cursor, "hardware_model");
            int imageIndex = c_2.e(cursor, "image_id");
            int airplayIndex = c_2.e(cursor, "airplay");
            // Capacity taken from the cursor's row count, which here is 0 or 1 because of the
            // bound limit.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long actionAlarmNotificationDismiss = cursor.getLong(dismissIdx);
                String filterSelectedOrigin = cursor.isNull(filterOriginIdx) ? null : cursor.getString(filterOriginIdx);
                long genreId = cursor.getLong(genreIndex);
                long addEventReminder = cursor.getLong(eventReminderIdx);
                String addProgramReminder = cursor.isNull(programReminderIdx) ? null : cursor.getString(programReminderIdx);
                // hardware_model is stored as an integer; any non-zero value reads as true and 0
                // as false, matching the 0 that listByHardwareModel filters on and the 1 that
                // updateHardwareModelByIds writes.
                boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0;
                int imageId = cursor.getInt(imageIndex);
                ImageType imageId2 = EnumConverter.toImageType(imageId);
                // A NULL airplay column reaches BreachReportConverter.toList as null rather than
                // as a string.
                String airplayStr = cursor.isNull(airplayIndex) ? null : cursor.getString(airplayIndex);
                result.add(new DubItem(actionAlarmNotificationDismiss, filterSelectedOrigin, genreId, addEventReminder, addProgramReminder, hardwareModel, imageId2, BreachReportConverter.toList(airplayStr)));
            }
            return result;
        } finally {
            // The cursor is closed and the query released on every path, including when a
            // conversion throws partway through the rows.
            cursor.close();
            query.release();
        }
    }

    /**
     * Builds all adapters and statements against the same database; those kept in fields are the
     * ones built with argument 0 and 1 for the two insertion adapters, 9 for deleteStatement and 6
     * for resetStatement.
     */
    public DubDao(TunesDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new DubInsertionAdapter(this, database, 0);
        this.upsertAdapter = new DubInsertionAdapter(this, database, 1);

        // Created for the database but not kept by this DAO
        new EntityDeletionOrUpdateAdapter(database, 7);
        this.deletionAdapter = new SequenceDeleteAdapter(this, database, 0);

        new IndexedStatement(database, 7);
        new IndexedStatement(database, 8);
        this.deleteStatement = new IndexedStatement(database, 9);
        new IndexedStatement(database, 10);
        new IndexedStatement(database, 11);
        this.resetStatement = new IndexedStatement(database, 6);
    }

    @Override
    public final int deleteById(long actionAlarmNotificationDismiss) {
        this.database.assertNotMainThread();
        SharedSQLiteStatement sqLiteStatement = this.deleteStatement;
        SupportSQLiteStatement priceStatement = sqLiteStatement.acquire();
        priceStatement.bindLong(1, actionAlarmNotificationDismiss);
        TunesDatabase_Impl tunesDatabase_impl = this.database;
        // The transaction starts after binding; if execution throws, endTransaction rolls it back
        // and the statement is still released for the next caller.
        tunesDatabase_impl.beginTransaction();
        try {
            int executeUpdateDelete = priceStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            sqLiteStatement.release(priceStatement);
        }
    }

    @Override
    public final List insertAll(List list) {
        this.database.assertNotMainThread();
        TunesDatabase_Impl tunesDatabase_impl = this.database;
        tunesDatabase_impl.beginTransaction();
        try {
            List idList = this.insertionAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return idList;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final long insert(Payload payload) {
        DubItem dubItem = (DubItem) payload;
        this.database.assertNotMainThread();
        TunesDatabase_Impl tunesDatabase_impl = this.database;
        tunesDatabase_impl.beginTransaction();
        try {
            long id = this.insertionAdapter.insertAndReturnId(dubItem);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List listLatest(int limit) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM dub ORDER BY add_event_reminder DESC LIMIT ?");
        // SQLite treats a negative LIMIT as no limit, so a negative value returns every row, while
        // 0 returns an empty list.
        query.bindLong(1, limit);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query, null);
        try {
            int dismissIdx = c_2.e(cursor, "action_alarm_notification_dismiss");
            int filterOriginIdx = c_2.e(cursor, "filter_selected_origin");
            int genreIndex = c_2.e(cursor, "genre_id");
            int eventReminderIdx = c_2.e(cursor, "add_event_reminder");
            int programReminderIdx = c_2.e(cursor, "add_program_reminder");
            int hardwareModelIndex = c_2.e(cursor, "hardware_model");
            int imageIndex = c_2.e(cursor, "image_id");
            int airplayIndex = c_2.e(cursor, "airplay");
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long actionAlarmNotificationDismiss = cursor.getLong(dismissIdx);
                String filterSelectedOrigin = cursor.isNull(filterOriginIdx) ? null : cursor.getString(filterOriginIdx);
                long genreId = cursor.getLong(genreIndex);
                long addEventReminder = cursor.getLong(eventReminderIdx);
                String addProgramReminder = cursor.isNull(programReminderIdx) ? null : cursor.getString(programReminderIdx);
                boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0;
                int imageId = cursor.getInt(imageIndex);
                ImageType imageId2 = EnumConverter.toImageType(imageId);
                String airplayStr = cursor.isNull(airplayIndex) ? null : cursor.getString(airplayIndex);
                result.add(new DubItem(actionAlarmNotificationDismiss, filterSelectedOrigin, genreId, addEventReminder, addProgramReminder, hardwareModel, imageId2, BreachReportConverter.toList(airplayStr)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Payload findById(long id) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM dub WHERE action_alarm_notification_dismiss IN (?)");
        query.bindLong(1, id);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query, null);
        try {
            int dismissIdx = c_2.e(cursor, "action_alarm_notification_dismiss");
            int filterOriginIdx = c_2.e(cursor, "filter_selected_origin");
            int genreIndex = c_2.e(cursor, "genre_id");
            int eventReminderIdx = c_2.e(cursor, "add_event_reminder");
            int programReminderIdx = c_2.e(cursor, "add_program_reminder");
            int hardwareModelIndex = c_2.e(cursor, "hardware_model");
            int imageIndex = c_2.e(cursor, "image_id");
            int airplayIndex = c_2.e(cursor, "airplay");
            DubItem result = null;
            // Only the first row is read; any further rows sharing the id are ignored.
            if (cursor.moveToFirst()) {
                long actionAlarmNotificationDismiss = cursor.getLong(dismissIdx);
                String filterSelectedOrigin = cursor.isNull(filterOriginIdx) ? null : cursor.getString(filterOriginIdx);
                long genreId = cursor.getLong(genreIndex);
                long addEventReminder = cursor.getLong(eventReminderIdx);
                String addProgramReminder = cursor.isNull(programReminderIdx) ? null : cursor.getString(programReminderIdx);
                boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0;
                int imageId = cursor.getInt(imageIndex);
                ImageType imageId2 = EnumConverter.toImageType(imageId);
                String airplayStr = cursor.isNull(airplayIndex) ? null : cursor.getString(airplayIndex);
                result = new DubItem(actionAlarmNotificationDismiss, filterSelectedOrigin, genreId, addEventReminder, addProgramReminder, hardwareModel, imageId2, BreachReportConverter.toList(airplayStr));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final int clearById(long id) {
        this.database.assertNotMainThread();
        SharedSQLiteStatement sqLiteStatement = this.resetStatement;
        SupportSQLiteStatement priceStatement = sqLiteStatement.acquire();
        priceStatement.bindLong(1, id);
        TunesDatabase_Impl tunesDatabase_impl = this.database;
        tunesDatabase_impl.beginTransaction();
        try {
            int executeUpdateDelete = priceStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
            sqLiteStatement.release(priceStatement);
        }
    }

    @Override
    public final Payload findClosestByGenre(long genreId) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM dub ORDER BY ABS(genre_id - ?) ASC LIMIT 1");
        query.bindLong(1, genreId);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query, null);
        try {
            int dismissIdx = c_2.e(cursor, "action_alarm_notification_dismiss");
            int filterOriginIdx = c_2.e(cursor, "filter_selected_origin");
            int genreIndex = c_2.e(cursor, "genre_id");
            int eventReminderIdx = c_2.e(cursor, "add_event_reminder");
            int programReminderIdx = c_2.e(cursor, "add_program_reminder");
            int hardwareModelIndex = c_2.e(cursor, "hardware_model");
            int imageIndex = c_2.e(cursor, "image_id");
            int airplayIndex = c_2.e(cursor, "airplay");
            DubItem result = null;
            if (cursor.moveToFirst()) {
                long actionAlarmNotificationDismiss = cursor.getLong(dismissIdx);
                String filterSelectedOrigin = cursor.isNull(filterOriginIdx) ? null : cursor.getString(filterOriginIdx);
                long genreId2 = cursor.getLong(genreIndex);
                long addEventReminder = cursor.getLong(eventReminderIdx);
                String addProgramReminder = cursor.isNull(programReminderIdx) ? null : cursor.getString(programReminderIdx);
                boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0;
                int imageId = cursor.getInt(imageIndex);
                ImageType imageId2 = EnumConverter.toImageType(imageId);
                String airplayStr = cursor.isNull(airplayIndex) ? null : cursor.getString(airplayIndex);
                result = new DubItem(actionAlarmNotificationDismiss, filterSelectedOrigin, genreId2, addEventReminder, addProgramReminder, hardwareModel, imageId2, BreachReportConverter.toList(airplayStr));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final List listByHardwareModel(int limit) {
        SqlQuery query = SqlQuery.acquire(2, "SELECT * FROM dub WHERE hardware_model = ? ORDER BY add_event_reminder DESC LIMIT ?");
        query.bindLong(1, 0);
        query.bindLong(2, limit);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query, null);
        try {
            int dismissIdx = c_2.e(cursor, "action_alarm_notification_dismiss");
            int filterOriginIdx = c_2.e(cursor, "filter_selected_origin");
            int genreIndex = c_2.e(cursor, "genre_id");
            int eventReminderIdx = c_2.e(cursor, "add_event_reminder");
            int programReminderIdx = c_2.e(cursor, "add_program_reminder");
            int hardwareModelIndex = c_2.e(cursor, "hardware_model");
            int imageIndex = c_2.e(cursor, "image_id");
            int airplayIndex = c_2.e(cursor, "airplay");
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long actionAlarmNotificationDismiss = cursor.getLong(dismissIdx);
                String filterSelectedOrigin = cursor.isNull(filterOriginIdx) ? null : cursor.getString(filterOriginIdx);
                long genreId = cursor.getLong(genreIndex);
                long addEventReminder = cursor.getLong(eventReminderIdx);
                String addProgramReminder = cursor.isNull(programReminderIdx) ? null : cursor.getString(programReminderIdx);
                boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0;
                int imageId = cursor.getInt(imageIndex);
                ImageType imageId2 = EnumConverter.toImageType(imageId);
                String airplayStr = cursor.isNull(airplayIndex) ? null : cursor.getString(airplayIndex);
                result.add(new DubItem(actionAlarmNotificationDismiss, filterSelectedOrigin, genreId, addEventReminder, addProgramReminder, hardwareModel, imageId2, BreachReportConverter.toList(airplayStr)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Payload findClosestByOriginAndGenre(long genreId, String origin) {
        SqlQuery query = SqlQuery.acquire(2, "SELECT * FROM dub WHERE filter_selected_origin = ? ORDER BY ABS(genre_id - ?) ASC LIMIT 1");
        if (origin == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, origin);
        }
        query.bindLong(2, genreId);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query, null);
        try {
            int dismissIdx = c_2.e(cursor, "action_alarm_notification_dismiss");
            int filterOriginIdx = c_2.e(cursor, "filter_selected_origin");
            int genreIndex = c_2.e(cursor, "genre_id");
            int eventReminderIdx = c_2.e(cursor, "add_event_reminder");
            int programReminderIdx = c_2.e(cursor, "add_program_reminder");
            int hardwareModelIndex = c_2.e(cursor, "hardware_model");
            int imageIndex = c_2.e(cursor, "image_id");
            int airplayIndex = c_2.e(cursor, "airplay");
            DubItem result = null;
            if (cursor.moveToFirst()) {
                long actionAlarmNotificationDismiss = cursor.getLong(dismissIdx);
                String filterSelectedOrigin = cursor.isNull(filterOriginIdx) ? null : cursor.getString(filterOriginIdx);
                long genreId2 = cursor.getLong(genreIndex);
                long addEventReminder = cursor.getLong(eventReminderIdx);
                String addProgramReminder = cursor.isNull(programReminderIdx) ? null : cursor.getString(programReminderIdx);
                boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0;
                int imageId = cursor.getInt(imageIndex);
                ImageType imageId2 = EnumConverter.toImageType(imageId);
                String airplayStr = cursor.isNull(airplayIndex) ? null : cursor.getString(airplayIndex);
                result = new DubItem(actionAlarmNotificationDismiss, filterSelectedOrigin, genreId2, addEventReminder, addProgramReminder, hardwareModel, imageId2, BreachReportConverter.toList(airplayStr));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final long upsert(Payload payload) {
        DubItem dubItem = (DubItem) payload;
        this.database.assertNotMainThread();
        TunesDatabase_Impl tunesDatabase_impl = this.database;
        tunesDatabase_impl.beginTransaction();
        try {
            long id = this.upsertAdapter.insertAndReturnId(dubItem);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int deleteByIds(ArrayList ids) {
        TunesDatabase_Impl tunesDatabase_impl = this.database;
        StringBuilder builder = InClause.begin(tunesDatabase_impl, "DELETE FROM dub WHERE action_alarm_notification_dismiss IN (");
        int size = ids.size();
        StringUtil.appendPlaceholders(size, builder);
        StringBuilder builder2 = builder.append(")");
        String query = builder2.toString();
        SupportSQLiteStatement statement = tunesDatabase_impl.compileStatement(query);
        Iterator iterator = ids.iterator();

        // SQLite parameter indexes start at 1, so the first id goes to index 1.
        int index = 1;
        while (iterator.hasNext()) {
            Long it = (Long) iterator.next();
            // A null element binds SQL NULL, which an IN comparison never matches, so that slot
            // deletes nothing.
            if (it == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, it);
            }
            index++;
        }
        // Only execution runs inside the transaction; if it throws, endTransaction rolls back and
        // no rows are removed.
        this.database.beginTransaction();
        try {
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int delete(Entity dubItem) {
        DubItem item = (DubItem) (Object) dubItem;
        this.database.assertNotMainThread();
        TunesDatabase_Impl tunesDatabase_impl = this.database;
        tunesDatabase_impl.beginTransaction();
        try {
            int rows = this.deletionAdapter.handle(item);
            this.database.setTransactionSuccessful();
            return rows;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final int updateHardwareModelByIds(ArrayList ids) {
        TunesDatabase_Impl tunesDatabase_impl = this.database;
        StringBuilder builder = InClause.begin(tunesDatabase_impl, "UPDATE dub SET hardware_model = ? WHERE action_alarm_notification_dismiss in (");
        int size = ids.size();
        StringUtil.appendPlaceholders(size, builder);
        StringBuilder builder2 = builder.append(")");
        String query = builder2.toString();
        SupportSQLiteStatement statement = tunesDatabase_impl.compileStatement(query);
        statement.bindLong(1, 1);
        int index = 2;
        Iterator iterator = ids.iterator();

        while (iterator.hasNext()) {
            Long it = (Long) iterator.next();
            // A null id binds NULL and matches no row.
            if (it == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, it);
            }
            index++;
        }
        this.database.beginTransaction();
        try {
            // Returns the number of rows updated; ids not present in the table add nothing to it.
            int executeUpdateDelete = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.database.endTransaction();
        }
    }
}
