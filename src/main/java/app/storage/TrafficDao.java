/*
 * Reads and writes rows of the traffic table through the Room database given to the constructor,
 * and maps each row to a TrafficEntity. Each query method runs its SQL, reads the seven columns by
 * name, turns hardware_model into a boolean and image_id into an ImageType, then closes the cursor
 * and releases the query in a finally block. Each write runs inside a transaction that is marked
 * successful only after the statement returns. If anything throws first, endTransaction rolls the
 * change back. The writers and shared statements are built once in the constructor and reused by
 * every call.
 */
package app.storage;

import statements.IndexedStatement;

import app.dub.dao.SequenceDeleteAdapter;

import app.sync.model.Payload;

import app.db.EntityDeletionOrUpdateAdapter;

import entities.TrafficEntity;

import dao.BaseDao;

import converters.EnumConverter;

import core.Entity;


import util.StringUtil;

import model.ImageType;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;
import database.SqlQuery;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;
import app.db.InClause;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TrafficDao extends BaseDao {
    /**
     * Every method below runs its queries through this database and opens its transactions on it,
     * so all reads and writes share one connection setup.
     */
    public final TunesDatabase_Impl database;

    /**
     * Built with mode 0; insertItem and insertAll both write through it.
     */
    public final TrafficWriter insertAdapter;

    /**
     * Built with mode 1; only insertOrReplaceItem writes through it.
     */
    public final TrafficWriter replaceAdapter;

    /**
     * Only updateItem uses this adapter; its handle result is returned as-is.
     */
    public final SequenceDeleteAdapter updateAdapter;

    /**
     * A shared statement that deleteById acquires and releases on each call, so it is compiled
     * once and reused.
     */
    public final IndexedStatement deleteByIdStatement;

    /**
     * Despite its name, only deleteByKey uses this statement.
     */
    public final IndexedStatement resetStatement;

    public final EnumConverter converter = new EnumConverter(0);

    /**
     * Runs the base class lookup inside one transaction. The cast to TrafficEntity happens inside
     * the try, so a base result of another type throws, and endTransaction then rolls back without
     * the success mark.
     */
    @Override
    public final Payload findFirstInTransaction(int imageId, String filterSelectedOrigin) {
        TrafficEntity trafficEntity;
        RoomDatabase __db = database;
        __db.beginTransaction();
        try {
            trafficEntity = (TrafficEntity) super.findFirstInTransaction(imageId, filterSelectedOrigin);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return trafficEntity;
    }

    /**
     * LIMIT is bound to 1, so the list holds at most one row: the match on both origin and image
     * with the largest add_event_reminder. A null origin is bound as NULL, and since "= NULL" is
     * never true in SQL, that call returns an empty list.
     */
    @Override
    public final List listByOriginAndImage(int imageId, String filterSelectedOrigin) {
        ArrayList __result;
        String origin;
        boolean hardwareModel;
        // Three argument slots, one per placeholder, filled in order below: origin, image id, then
        // the row cap.
        SqlQuery _statement = SqlQuery.acquire(3, "SELECT * FROM traffic WHERE filter_selected_origin = ? AND image_id = ? ORDER BY add_event_reminder DESC LIMIT ?");
        if (filterSelectedOrigin == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, filterSelectedOrigin);
        }
        _statement.bindLong(1 + 1, imageId);
        _statement.bindLong(2 + 1, 1);
        RoomDatabase __db = database;
        // This Room check rejects the call when it is made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = __db.query(_statement, null);
        try {
            int _cursorIndexOfMediaServicePlayedOut = com.google.common.util.concurrent.c_2.e(_cursor, "action_alarm_notification_dismiss");
            int _cursorIndexOfAlarmPreviewPlayedOut = com.google.common.util.concurrent.c_2.e(_cursor, "filter_selected_origin");
            int _cursorIndexOfAlarmActionIndex = com.google.common.util.concurrent.c_2.e(_cursor, "genre_id");
            int _cursorIndexOfStartTime = com.google.common.util.concurrent.c_2.e(_cursor, "add_event_reminder");
            int _cursorIndexOfEndTime = com.google.common.util.concurrent.c_2.e(_cursor, "add_program_reminder");
            int _cursorIndexOfTitle = com.google.common.util.concurrent.c_2.e(_cursor, "hardware_model");
            int _cursorIndexOfSubtitle = com.google.common.util.concurrent.c_2.e(_cursor, "image_id");
            // Sized to the cursor's row count, so an empty result gives an empty list rather than
            // null.
            __result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long alarmNotificationDismissTime = _cursor.getLong(_cursorIndexOfMediaServicePlayedOut);
                origin = _cursor.isNull(_cursorIndexOfAlarmPreviewPlayedOut) ? null : _cursor.getString(_cursorIndexOfAlarmPreviewPlayedOut);
                long alarmPreviewPlayTime = _cursor.getLong(_cursorIndexOfAlarmActionIndex);
                long mediaServicePlayTime = _cursor.getLong(_cursorIndexOfStartTime);
                String mediaServicePlayTimeOut = _cursor.isNull(_cursorIndexOfEndTime) ? null : _cursor.getString(_cursorIndexOfEndTime);
                int timeoutUntil = _cursor.getInt(_cursorIndexOfTitle);
                // The column is stored as an integer: 0 reads as false, and any other value, such
                // as 1, reads as true.
                hardwareModel = timeoutUntil != 0;
                int timeoutUntilOut = _cursor.getInt(_cursorIndexOfSubtitle);
                // The raw image_id integer is converted back to its enum before the entity is
                // built.
                ImageType __converter_imageIdRawToString = EnumConverter.toImageType(timeoutUntilOut);
                __result.add(new TrafficEntity(alarmNotificationDismissTime, origin, alarmPreviewPlayTime, mediaServicePlayTime, mediaServicePlayTimeOut, hardwareModel, __converter_imageIdRawToString));
            }
        } finally {
            // Closing in finally frees the cursor even when a column read or conversion throws.
            // The query is released in the same place.
            _cursor.close();
            _statement.release();
        }
        return __result;
    }

    /**
     * Builds every writer and statement up front against the same database; the two writers and
     * the update adapter also receive this DAO.
     */
    public TrafficDao(TunesDatabase_Impl __db) {
        database = __db;
        insertAdapter = new TrafficWriter(this, __db, 0);
        replaceAdapter = new TrafficWriter(this, __db, 1);
        new EntityDeletionOrUpdateAdapter(__db, 9);
        updateAdapter = new SequenceDeleteAdapter(this, __db, 2);
        new IndexedStatement(__db, 21);
        new IndexedStatement(__db, 22);
        deleteByIdStatement = new IndexedStatement(__db, 23);
        new IndexedStatement(__db, 12);
        new IndexedStatement(__db, 13);
        resetStatement = new IndexedStatement(__db, 19);
    }

    /**
     * Binds the id to the shared statement's only argument and executes it in a transaction, then
     * returns the number of rows changed. The statement is released in finally even when execution
     * throws, so the next call can acquire it again.
     */
    @Override
    public final int deleteById(long alarmNotificationDismissTime) {
        RoomDatabase __db = database;
        __db.assertNotSuspendingTransaction();
        SharedSQLiteStatement _stmt = deleteByIdStatement;
        SupportSQLiteStatement _stmtAcquire = _stmt.acquire();
        _stmtAcquire.bindLong(1, alarmNotificationDismissTime);
        // The argument is bound before the transaction opens; only execution runs inside it.
        __db.beginTransaction();
        try {
            int _result = _stmtAcquire.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            _stmt.release(_stmtAcquire);
        }
    }

    /**
     * The whole list is written in one transaction, so if any item fails, the items already
     * written are rolled back too. The returned list comes straight from the mode 0 writer.
     */
    @Override
    public final List insertAll(List items) {
        RoomDatabase __db = database;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            List<Long> _results = insertAdapter.insertAndReturnIdsList(items);
            __db.setTransactionSuccessful();
            return _results;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final long insertItem(Payload payload) {
        long _result;
        // The cast runs before beginTransaction, so a payload of the wrong type throws
        // ClassCastException without opening a transaction.
        TrafficEntity trafficEntity = (TrafficEntity) payload;
        RoomDatabase __db = database;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            _result = insertAdapter.insertAndReturnId(trafficEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _result;
    }

    /**
     * Returns rows newest first by add_event_reminder, capped at count. In SQLite a count of 0
     * gives an empty list, and a negative count such as -1 removes the cap and returns every row.
     */
    @Override
    public final List listRecent(int count) {
        ArrayList __result;
        String origin;
        boolean hardwareModel;
        SqlQuery _statement = SqlQuery.acquire(1, "SELECT * FROM traffic ORDER BY add_event_reminder DESC LIMIT ?");
        _statement.bindLong(1, count);
        RoomDatabase __db = database;
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = __db.query(_statement, null);
        try {
            int _cursorIndexOfMediaServicePlayedOut = com.google.common.util.concurrent.c_2.e(_cursor, "action_alarm_notification_dismiss");
            int _cursorIndexOfAlarmPreviewPlayedOut = com.google.common.util.concurrent.c_2.e(_cursor, "filter_selected_origin");
            int _cursorIndexOfAlarmActionIndex = com.google.common.util.concurrent.c_2.e(_cursor, "genre_id");
            int _cursorIndexOfStartTime = com.google.common.util.concurrent.c_2.e(_cursor, "add_event_reminder");
            int _cursorIndexOfEndTime = com.google.common.util.concurrent.c_2.e(_cursor, "add_program_reminder");
            int _cursorIndexOfTitle = com.google.common.util.concurrent.c_2.e(_cursor, "hardware_model");
            int _cursorIndexOfSubtitle = com.google.common.util.concurrent.c_2.e(_cursor, "image_id");
            __result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long alarmNotificationDismissTime = _cursor.getLong(_cursorIndexOfMediaServicePlayedOut);
                origin = _cursor.isNull(_cursorIndexOfAlarmPreviewPlayedOut) ? null : _cursor.getString(_cursorIndexOfAlarmPreviewPlayedOut);
                long alarmPreviewPlayTime = _cursor.getLong(_cursorIndexOfAlarmActionIndex);
                long mediaServicePlayTime = _cursor.getLong(_cursorIndexOfStartTime);
                String mediaServicePlayTimeOut = _cursor.isNull(_cursorIndexOfEndTime) ? null : _cursor.getString(_cursorIndexOfEndTime);
                int timeoutUntil = _cursor.getInt(_cursorIndexOfTitle);
                hardwareModel = timeoutUntil != 0;
                int timeoutUntilOut = _cursor.getInt(_cursorIndexOfSubtitle);
                ImageType __converter_imageIdRawToString = EnumConverter.toImageType(timeoutUntilOut);
                __result.add(new TrafficEntity(alarmNotificationDismissTime, origin, alarmPreviewPlayTime, mediaServicePlayTime, mediaServicePlayTimeOut, hardwareModel, __converter_imageIdRawToString));
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return __result;
    }

    /**
     * IN with a single placeholder acts as equality on the id column. The method returns the first
     * matching row, or null when none matches.
     */
    @Override
    public final Payload findById(long alarmNotificationDismissTime) {
        boolean hardwareModel;
        int timeoutUntil;
        int timeoutUntilOut;
        ImageType __converter_imageIdRawToString;
        String alarmPreviewPlayedOut;
        SqlQuery _statement = SqlQuery.acquire(1, "SELECT * FROM traffic WHERE action_alarm_notification_dismiss IN (?)");
        _statement.bindLong(1, alarmNotificationDismissTime);
        RoomDatabase __db = database;
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = __db.query(_statement, null);
        try {
            int _cursorIndexOfMediaServicePlayedOut = com.google.common.util.concurrent.c_2.e(_cursor, "action_alarm_notification_dismiss");
            int _cursorIndexOfAlarmPreviewPlayedOut = com.google.common.util.concurrent.c_2.e(_cursor, "filter_selected_origin");
            int _cursorIndexOfAlarmActionIndex = com.google.common.util.concurrent.c_2.e(_cursor, "genre_id");
            int _cursorIndexOfStartTime = com.google.common.util.concurrent.c_2.e(_cursor, "add_event_reminder");
            int _cursorIndexOfEndTime = com.google.common.util.concurrent.c_2.e(_cursor, "add_program_reminder");
            int _cursorIndexOfTitle = com.google.common.util.concurrent.c_2.e(_cursor, "hardware_model");
            int _cursorIndexOfSubtitle = com.google.common.util.concurrent.c_2.e(_cursor, "image_id");
            Payload _result = null;
            // moveToFirst is false on an empty cursor, so _result stays null.
            if (_cursor.moveToFirst()) {
                Long _tmpAlarmNotificationDismissTime = Long.valueOf(_cursor.getLong(_cursorIndexOfMediaServicePlayedOut));
                alarmPreviewPlayedOut = _cursor.isNull(_cursorIndexOfAlarmPreviewPlayedOut) ? null : _cursor.getString(_cursorIndexOfAlarmPreviewPlayedOut);
                Long _tmpAlarmPreviewPlayTime = Long.valueOf(_cursor.getLong(_cursorIndexOfAlarmActionIndex));
                Long _tmpMediaServicePlayTime = Long.valueOf(_cursor.getLong(_cursorIndexOfStartTime));
                String _tmpMediaServicePlayTimeOut = _cursor.isNull(_cursorIndexOfEndTime) ? null : _cursor.getString(_cursorIndexOfEndTime);
                timeoutUntil = _cursor.getInt(_cursorIndexOfTitle);
                hardwareModel = timeoutUntil != 0;
                timeoutUntilOut = _cursor.getInt(_cursorIndexOfSubtitle);
                __converter_imageIdRawToString = EnumConverter.toImageType(timeoutUntilOut);
                _result = new TrafficEntity(_tmpAlarmNotificationDismissTime.longValue(), alarmPreviewPlayedOut, _tmpAlarmPreviewPlayTime.longValue(), _tmpMediaServicePlayTime.longValue(), _tmpMediaServicePlayTimeOut, hardwareModel, __converter_imageIdRawToString);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Binds originKey to the shared statement, executes it in a transaction and returns the number
     * of rows it changed. The statement is released in finally on every path.
     */
    @Override
    public final int deleteByKey(long originKey) {
        RoomDatabase __db = database;
        __db.assertNotSuspendingTransaction();
        SharedSQLiteStatement _stmt = resetStatement;
        SupportSQLiteStatement _stmtAcquire = _stmt.acquire();
        _stmtAcquire.bindLong(1, originKey);
        __db.beginTransaction();
        try {
            int _result = _stmtAcquire.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            _stmt.release(_stmtAcquire);
        }
    }

    /**
     * Returns the row whose genre_id is nearest the argument, or null when the table is empty. For
     * example, with genreId 10 and rows at genre 7 and 12, the distances are 3 and 2, so the row
     * at 12 wins. On a tie, such as rows at 8 and 12, the query does not fix which one comes
     * first.
     */
    @Override
    public final Payload findClosestGenre(long genreId) {
        boolean hardwareModel;
        int timeoutUntil;
        int timeoutUntilOut;
        ImageType __converter_imageIdRawToString;
        String alarmPreviewPlayedOut;
        // ABS makes distance below and above count alike; LIMIT 1 keeps only the nearest.
        SqlQuery _statement = SqlQuery.acquire(1, "SELECT * FROM traffic ORDER BY ABS(genre_id - ?) ASC LIMIT 1");
        _statement.bindLong(1, genreId);
        RoomDatabase __db = database;
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = __db.query(_statement, null);
        try {
            int _cursorIndexOfMediaServicePlayedOut = com.google.common.util.concurrent.c_2.e(_cursor, "action_alarm_notification_dismiss");
            int _cursorIndexOfAlarmPreviewPlayedOut = com.google.common.util.concurrent.c_2.e(_cursor, "filter_selected_origin");
            int _cursorIndexOfAlarmActionIndex = com.google.common.util.concurrent.c_2.e(_cursor, "genre_id");
            int _cursorIndexOfStartTime = com.google.common.util.concurrent.c_2.e(_cursor, "add_event_reminder");
            int _cursorIndexOfEndTime = com.google.common.util.concurrent.c_2.e(_cursor, "add_program_reminder");
            int _cursorIndexOfTitle = com.google.common.util.concurrent.c_2.e(_cursor, "hardware_model");
            int _cursorIndexOfSubtitle = com.google.common.util.concurrent.c_2.e(_cursor, "image_id");
            Payload _result = null;
            if (_cursor.moveToFirst()) {
                Long _tmpAlarmNotificationDismissTime = Long.valueOf(_cursor.getLong(_cursorIndexOfMediaServicePlayedOut));
                alarmPreviewPlayedOut = _cursor.isNull(_cursorIndexOfAlarmPreviewPlayedOut) ? null : _cursor.getString(_cursorIndexOfAlarmPreviewPlayedOut);
                Long _tmpAlarmPreviewPlayTime = Long.valueOf(_cursor.getLong(_cursorIndexOfAlarmActionIndex));
                Long _tmpMediaServicePlayTime = Long.valueOf(_cursor.getLong(_cursorIndexOfStartTime));
                String _tmpMediaServicePlayTimeOut = _cursor.isNull(_cursorIndexOfEndTime) ? null : _cursor.getString(_cursorIndexOfEndTime);
                timeoutUntil = _cursor.getInt(_cursorIndexOfTitle);
                hardwareModel = timeoutUntil != 0;
                timeoutUntilOut = _cursor.getInt(_cursorIndexOfSubtitle);
                __converter_imageIdRawToString = EnumConverter.toImageType(timeoutUntilOut);
                _result = new TrafficEntity(_tmpAlarmNotificationDismissTime.longValue(), alarmPreviewPlayedOut, _tmpAlarmPreviewPlayTime.longValue(), _tmpMediaServicePlayTime.longValue(), _tmpMediaServicePlayTimeOut, hardwareModel, __converter_imageIdRawToString);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The argument only caps the row count. The filter value is fixed at 0, so only rows whose
     * hardware_model is 0 (read back as false) are returned, newest first by add_event_reminder.
     */
    @Override
    public final List listByHardwareModel(int limit) {
        ArrayList __result;
        String origin;
        boolean hardwareModel;
        SqlQuery _statement = SqlQuery.acquire(2, "SELECT * FROM traffic WHERE hardware_model = ? ORDER BY add_event_reminder DESC LIMIT ?");
        // Slot 1 is the hardware_model filter value and slot 2 is the cap.
        _statement.bindLong(1, 0);
        _statement.bindLong(2, limit);
        RoomDatabase __db = database;
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = __db.query(_statement, null);
        try {
            int _cursorIndexOfMediaServicePlayedOut = com.google.common.util.concurrent.c_2.e(_cursor, "action_alarm_notification_dismiss");
            int _cursorIndexOfAlarmPreviewPlayedOut = com.google.common.util.concurrent.c_2.e(_cursor, "filter_selected_origin");
            int _cursorIndexOfAlarmActionIndex = com.google.common.util.concurrent.c_2.e(_cursor, "genre_id");
            int _cursorIndexOfStartTime = com.google.common.util.concurrent.c_2.e(_cursor, "add_event_reminder");
            int _cursorIndexOfEndTime = com.google.common.util.concurrent.c_2.e(_cursor, "add_program_reminder");
            int _cursorIndexOfTitle = com.google.common.util.concurrent.c_2.e(_cursor, "hardware_model");
            int _cursorIndexOfSubtitle = com.google.common.util.concurrent.c_2.e(_cursor, "image_id");
            __result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long alarmNotificationDismissTime = _cursor.getLong(_cursorIndexOfMediaServicePlayedOut);
                origin = _cursor.isNull(_cursorIndexOfAlarmPreviewPlayedOut) ? null : _cursor.getString(_cursorIndexOfAlarmPreviewPlayedOut);
                long alarmPreviewPlayTime = _cursor.getLong(_cursorIndexOfAlarmActionIndex);
                long mediaServicePlayTime = _cursor.getLong(_cursorIndexOfStartTime);
                String mediaServicePlayTimeOut = _cursor.isNull(_cursorIndexOfEndTime) ? null : _cursor.getString(_cursorIndexOfEndTime);
                int timeoutUntil = _cursor.getInt(_cursorIndexOfTitle);
                hardwareModel = timeoutUntil != 0;
                int timeoutUntilOut = _cursor.getInt(_cursorIndexOfSubtitle);
                ImageType __converter_imageIdRawToString = EnumConverter.toImageType(timeoutUntilOut);
                __result.add(new TrafficEntity(alarmNotificationDismissTime, origin, alarmPreviewPlayTime, mediaServicePlayTime, mediaServicePlayTimeOut, hardwareModel, __converter_imageIdRawToString));
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return __result;
    }

    /**
     * Works like findClosestGenre but only among rows with the given origin. A null origin binds
     * NULL, which matches no row, so the result is null.
     */
    @Override
    public final Payload findClosestInOrigin(long genreId, String filterSelectedOrigin) {
        boolean hardwareModel;
        int timeoutUntil;
        int timeoutUntilOut;
        ImageType __converter_imageIdRawToString;
        String alarmPreviewPlayedOut;
        SqlQuery _statement = SqlQuery.acquire(2, "SELECT * FROM traffic WHERE filter_selected_origin = ? ORDER BY ABS(genre_id - ?) ASC LIMIT 1");
        if (filterSelectedOrigin == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, filterSelectedOrigin);
        }
        // The origin fills slot 1, so the genre id goes to slot 2.
        _statement.bindLong(1 + 1, genreId);
        RoomDatabase __db = database;
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = __db.query(_statement, null);
        try {
            int _cursorIndexOfMediaServicePlayedOut = com.google.common.util.concurrent.c_2.e(_cursor, "action_alarm_notification_dismiss");
            int _cursorIndexOfAlarmPreviewPlayedOut = com.google.common.util.concurrent.c_2.e(_cursor, "filter_selected_origin");
            int _cursorIndexOfAlarmActionIndex = com.google.common.util.concurrent.c_2.e(_cursor, "genre_id");
            int _cursorIndexOfStartTime = com.google.common.util.concurrent.c_2.e(_cursor, "add_event_reminder");
            int _cursorIndexOfEndTime = com.google.common.util.concurrent.c_2.e(_cursor, "add_program_reminder");
            int _cursorIndexOfTitle = com.google.common.util.concurrent.c_2.e(_cursor, "hardware_model");
            int _cursorIndexOfSubtitle = com.google.common.util.concurrent.c_2.e(_cursor, "image_id");
            Payload _result = null;
            if (_cursor.moveToFirst()) {
                Long _tmpAlarmNotificationDismissTime = Long.valueOf(_cursor.getLong(_cursorIndexOfMediaServicePlayedOut));
                alarmPreviewPlayedOut = _cursor.isNull(_cursorIndexOfAlarmPreviewPlayedOut) ? null : _cursor.getString(_cursorIndexOfAlarmPreviewPlayedOut);
                Long _tmpAlarmPreviewPlayTime = Long.valueOf(_cursor.getLong(_cursorIndexOfAlarmActionIndex));
                Long _tmpMediaServicePlayTime = Long.valueOf(_cursor.getLong(_cursorIndexOfStartTime));
                String _tmpMediaServicePlayTimeOut = _cursor.isNull(_cursorIndexOfEndTime) ? null : _cursor.getString(_cursorIndexOfEndTime);
                timeoutUntil = _cursor.getInt(_cursorIndexOfTitle);
                hardwareModel = timeoutUntil != 0;
                timeoutUntilOut = _cursor.getInt(_cursorIndexOfSubtitle);
                __converter_imageIdRawToString = EnumConverter.toImageType(timeoutUntilOut);
                _result = new TrafficEntity(_tmpAlarmNotificationDismissTime.longValue(), alarmPreviewPlayedOut, _tmpAlarmPreviewPlayTime.longValue(), _tmpMediaServicePlayTime.longValue(), _tmpMediaServicePlayTimeOut, hardwareModel, __converter_imageIdRawToString);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Writes through the mode 1 writer in its own transaction. As in insertItem, the cast runs
     * before the transaction opens.
     */
    @Override
    public final long insertOrReplaceItem(Payload payload) {
        long _result;
        TrafficEntity trafficEntity = (TrafficEntity) payload;
        RoomDatabase __db = database;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            _result = replaceAdapter.insertAndReturnId(trafficEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _result;
    }

    /**
     * Deletes every row whose id is in keys and returns the number deleted. With keys [4, null,
     * 7], three arguments are bound as 4, NULL and 7. NULL never equals a value in SQL, so only
     * rows 4 and 7 can be removed. An element that is not a Long throws ClassCastException while
     * binding, before the transaction opens.
     */
    @Override
    public final int deleteByIds(ArrayList keys) {
        TunesDatabase_Impl _db = database;
        // The SQL is built on every call because the placeholder count depends on keys.size().
        StringBuilder _stringBuilder = InClause.begin(_db, "DELETE FROM traffic WHERE action_alarm_notification_dismiss IN (");
        int _inputSize = keys.size();
        StringUtil.appendPlaceholders(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // Compiled fresh on each call, since the text changes with the list size.
        SupportSQLiteStatement _stmt = _db.compileStatement(_sql);
        // SQLite arguments are numbered from 1, and each key takes the next slot in iteration
        // order.
        int _argIndex = 1;
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            Object uniquifier = iterator.next();
            if (uniquifier == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, ((Long) uniquifier).longValue());
            }
            _argIndex++;
        }
        // Only execution runs inside the transaction; building, compiling and binding happen
        // before it.
        _db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            _db.setTransactionSuccessful();
            return _result;
        } finally {
            _db.endTransaction();
        }
    }

    @Override
    public final int updateItem(Entity item) {
        // The cast goes through Object because Entity and TrafficEntity are not directly castable
        // here. A non-TrafficEntity item throws before the transaction opens.
        TrafficEntity trafficEntity = (TrafficEntity) (Object) item;
        RoomDatabase __db = database;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = updateAdapter.handle(trafficEntity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets hardware_model to 1 for every listed id and returns the number of rows changed. Rows
     * changed this way read back as true and drop out of listByHardwareModel, which matches 0.
     * With keys [5, 9], the slots are 1 = 1, 2 = 5 and 3 = 9.
     */
    @Override
    public final int setHardwareForIds(ArrayList keys) {
        TunesDatabase_Impl _db = database;
        StringBuilder _stringBuilder = InClause.begin(_db, "UPDATE traffic SET hardware_model = ? WHERE action_alarm_notification_dismiss in (");
        int _inputSize = keys.size();
        StringUtil.appendPlaceholders(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        SupportSQLiteStatement _stmt = _db.compileStatement(_sql);
        // Slot 1 belongs to the SET clause, because its placeholder comes before the IN list.
        _stmt.bindLong(1, 1);
        // The keys therefore start at slot 2 rather than 1.
        int _argIndex = 2;
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            Object uniquifier = iterator.next();
            if (uniquifier == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, ((Long) uniquifier).longValue());
            }
            _argIndex++;
        }
        // As in deleteByIds, only execution is wrapped in the transaction.
        _db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            _db.setTransactionSuccessful();
            return _result;
        } finally {
            _db.endTransaction();
        }
    }
}
