/*
 * Reads and writes rows of the home_screen table, turning each row into a HomeScreen and back.
 * Inserts go through two HomeScreenInsertAdapter instances, one that ignores conflicts and one
 * that replaces the conflicting row. Deletes use either a shared prepared statement or SQL built
 * with one placeholder per id. Every write runs inside a transaction that is marked successful
 * only after its statement returns, so an exception rolls the write back. mark and getUnmarked
 * work as a pair on hardware_model: mark sets it to 1, and getUnmarked returns only rows where it
 * is 0.
 */
package db;

import app.dub.dao.SequenceDeleteAdapter;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import core.Entity;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;
import com.google.common.util.concurrent.c_2;
import app.db.InClause;

import converters.EnumConverter;

import dao.BaseDao;

import entity.HomeScreen;

import model.ImageType;

import app.sync.model.Payload;

import app.radio.dao.DeleteQuery;


import database.SqlQuery;

import util.StringUtil;

import app.db.EntityDeletionOrUpdateAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HomeScreenDao extends BaseDao {
    public final TunesDatabase_Impl database;
    /**
     * Mode 0 adapter: its SQL is INSERT OR IGNORE, so a row whose key already exists is left
     * unchanged.
     */
    public final HomeScreenInsertAdapter insertIgnoreAdapter;
    /**
     * Mode 1 adapter: it falls to the default branch, INSERT OR REPLACE, which overwrites a
     * conflicting row.
     */
    public final HomeScreenInsertAdapter insertReplaceAdapter;
    public final SequenceDeleteAdapter deleteAdapter;
    /**
     * Shared statement that deleteById acquires and releases around each call; the id is bound as
     * its only parameter.
     */
    public final DeleteQuery deleteByIdStatement;
    public final DeleteQuery deleteByKeyStatement;
    /**
     * Turns the integer image_id column into an ImageType each time a row is read.
     */
    public final EnumConverter converter = new EnumConverter(0);

    /**
     * Each adapter and prepared statement is created once per DAO and tied to __db.
     */
    public HomeScreenDao(TunesDatabase_Impl __db) {
        this.database = __db;
        this.insertIgnoreAdapter = new HomeScreenInsertAdapter(this, __db, 0);
        this.insertReplaceAdapter = new HomeScreenInsertAdapter(this, __db, 1);
        new EntityDeletionOrUpdateAdapter(__db, 14);
        this.deleteAdapter = new SequenceDeleteAdapter(this, __db, 7);
        new DeleteQuery(__db, 21);
        new DeleteQuery(__db, 22);
        this.deleteByIdStatement = new DeleteQuery(__db, 17);
        new DeleteQuery(__db, 18);
        new DeleteQuery(__db, 19);
        this.deleteByKeyStatement = new DeleteQuery(__db, 20);
    }



    /**
     * Binds id to parameter 1 of the shared statement, runs it in a transaction and returns how
     * many rows it removed. The statement is released in the finally block after endTransaction,
     * so it is handed back even when the delete throws.
     */
    @Override
    public final int deleteById(long id) {
        this.database.assertNotMainThread();
        DeleteQuery _stmt = this.deleteByIdStatement;
        SupportSQLiteStatement _argStmt = _stmt.acquire();
        _argStmt.bindLong(1, id);
        this.database.beginTransaction();
        try {
            int _result = _argStmt.executeUpdateDelete();
            // This is reached only if executeUpdateDelete returned. If it throws, endTransaction
            // runs without this mark and the transaction is rolled back; every write below follows
            // the same rule.
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            _stmt.release(_argStmt);
        }
    }

    /**
     * Inserts the whole list with INSERT OR IGNORE in one transaction and returns one id per
     * element, in list order. An element skipped because of a conflict gets -1, and a failure
     * part-way undoes every insert in the batch.
     */
    @Override
    public final List insertAll(List objectList) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            List<Long> _result = insertIgnoreAdapter.insertAndReturnIdsList(objectList);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs BaseDao.getEntity inside a transaction and casts the result to HomeScreen. Any other
     * type throws ClassCastException, while a null result passes through the cast. Unlike the
     * other methods, this one makes no thread assertion.
     */
    @Override
    public final Payload getEntity(int id, String tableName) {
        this.database.beginTransaction();
        try {
            HomeScreen _result = (HomeScreen) super.getEntity(id, tableName);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }
    /**
     * Both arguments are ignored. The result is getAllOrdered(1): a list holding only the row with
     * the largest add_event_reminder, or an empty list when the table is empty.
     */
    @Override
    public final List getEntries(int id, String text) {

        return getAllOrdered(1);
    }

    /**
     * The argument must be a HomeScreen, or the cast throws. The insert uses INSERT OR IGNORE and
     * returns the new rowid, or -1 when a conflicting row already exists and nothing is written.
     */
    @Override
    public final long insert(Payload entity) {
        HomeScreen _entity = (HomeScreen) entity;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            long _result = insertIgnoreAdapter.insertAndReturnId(_entity);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns up to limit rows, largest add_event_reminder first. For rows a, b and c with values
     * 30, 10 and 20 and a limit of 2, the result is a then c. SQLite treats a negative LIMIT as no
     * limit, so -1 returns every row.
     */
    @Override
    public final List getAllOrdered(int limit) {
        SqlQuery _sql = SqlQuery.acquire(1, "SELECT * FROM home_screen ORDER BY add_event_reminder DESC LIMIT ?");
        _sql.bindLong(1, limit);
        this.database.assertNotMainThread();
        Cursor _cursor = this.database.query(_sql, null);
        try {
            int _cursorId = c_2.e(_cursor, "action_alarm_notification_dismiss");
            int _cursorSansSerifMedium = c_2.e(_cursor, "sans_serif_medium");
            int _cursorFilterSelectedOrigin = c_2.e(_cursor, "filter_selected_origin");
            int _cursorGenreId = c_2.e(_cursor, "genre_id");
            int _cursorAddEventReminder = c_2.e(_cursor, "add_event_reminder");
            int _cursorAddProgramReminder = c_2.e(_cursor, "add_program_reminder");
            int _cursorHardwareModel = c_2.e(_cursor, "hardware_model");
            int _cursorImageId = c_2.e(_cursor, "image_id");
            // The list is sized to the row count, so it does not grow while rows are added.
            ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _alarmNotificationDismiss = _cursor.getLong(_cursorId);
                int _sansSerifMedium = _cursor.getInt(_cursorSansSerifMedium);
                // Text columns are checked for NULL first, so a NULL filter_selected_origin or
                // add_program_reminder reaches HomeScreen as null.
                String _filterSelectedOrigin = _cursor.isNull(_cursorFilterSelectedOrigin) ? null : _cursor.getString(_cursorFilterSelectedOrigin);
                long _genreId = _cursor.getLong(_cursorGenreId);
                long _addEventReminder = _cursor.getLong(_cursorAddEventReminder);
                String _addProgramReminder = _cursor.isNull(_cursorAddProgramReminder) ? null : _cursor.getString(_cursorAddProgramReminder);
                // hardware_model is stored as an integer, and any nonzero value reads as true; the
                // insert adapter and mark both write 1 for true.
                boolean _hardwareModel = _cursor.getInt(_cursorHardwareModel) != 0;
                // image_id is read as an int and mapped through the converter; the insert adapter
                // writes imageId.value into this column.
                int _color = _cursor.getInt(_cursorImageId);
                ImageType _imageId = this.converter.toImageType(_color);
                _result.add(new HomeScreen(_alarmNotificationDismiss, _sansSerifMedium, _filterSelectedOrigin, _genreId, _addEventReminder, _addProgramReminder, _hardwareModel, _imageId));
            }
            return _result;
        } finally {
            // The cursor is closed and the query released in finally, so both happen on the normal
            // path and when a row fails to map.
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * IN with a single placeholder matches only the row whose action_alarm_notification_dismiss
     * equals kind. Only the first row is mapped, and the method returns null when no row matches.
     */
    @Override
    public final Payload getById(long kind) {
        SqlQuery _sql = SqlQuery.acquire(1, "SELECT * FROM home_screen WHERE action_alarm_notification_dismiss IN (?)");
        _sql.bindLong(1, kind);
        this.database.assertNotMainThread();
        Cursor _cursor = this.database.query(_sql, null);
        try {
            int _cursorId = c_2.e(_cursor, "action_alarm_notification_dismiss");
            int _cursorSansSerifMedium = c_2.e(_cursor, "sans_serif_medium");
            int _cursorFilterSelectedOrigin = c_2.e(_cursor, "filter_selected_origin");
            int _cursorGenreId = c_2.e(_cursor, "genre_id");
            int _cursorAddEventReminder = c_2.e(_cursor, "add_event_reminder");
            int _cursorAddProgramReminder = c_2.e(_cursor, "add_program_reminder");
            int _cursorHardwareModel = c_2.e(_cursor, "hardware_model");
            int _cursorImageId = c_2.e(_cursor, "image_id");
            HomeScreen _result = null;
            // moveToFirst is false on an empty result, which leaves _result null.
            if (_cursor.moveToFirst()) {
                long _alarmNotificationDismiss = _cursor.getLong(_cursorId);
                int _sansSerifMedium = _cursor.getInt(_cursorSansSerifMedium);
                String _filterSelectedOrigin = _cursor.isNull(_cursorFilterSelectedOrigin) ? null : _cursor.getString(_cursorFilterSelectedOrigin);
                long _genreId = _cursor.getLong(_cursorGenreId);
                long _addEventReminder = _cursor.getLong(_cursorAddEventReminder);
                String _addProgramReminder = _cursor.isNull(_cursorAddProgramReminder) ? null : _cursor.getString(_cursorAddProgramReminder);
                boolean _hardwareModel = _cursor.getInt(_cursorHardwareModel) != 0;
                int _color = _cursor.getInt(_cursorImageId);
                ImageType _imageId = this.converter.toImageType(_color);
                        _result = new HomeScreen(_alarmNotificationDismiss, _sansSerifMedium, _filterSelectedOrigin, _genreId, _addEventReminder, _addProgramReminder, _hardwareModel, _imageId);
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * Follows the same pattern as deleteById, but uses the statement held in deleteByKeyStatement;
     * it returns the count of rows that statement removed.
     */
    @Override
    public final int deleteByKey(long kind) {
        this.database.assertNotMainThread();
        DeleteQuery _stmt = this.deleteByKeyStatement;
        SupportSQLiteStatement _argStmt = _stmt.acquire();
        _argStmt.bindLong(1, kind);
        this.database.beginTransaction();
        try {
            int _result = _argStmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            _stmt.release(_argStmt);
        }
    }

    /**
     * Picks the row whose genre_id is nearest to the argument. For id 10 and rows with genre_id 7
     * and 12, the distances are 3 and 2, so the 12 row is returned. The ORDER BY does not fix
     * which row wins a tie, and an empty table gives null.
     */
    @Override
    public final Payload getClosest(long id) {
        SqlQuery _sql = SqlQuery.acquire(1, "SELECT * FROM home_screen ORDER BY ABS(genre_id - ?) ASC LIMIT 1");
        _sql.bindLong(1, id);
        this.database.assertNotMainThread();
        Cursor _cursor = this.database.query(_sql, null);
        try {
            int _cursorId = c_2.e(_cursor, "action_alarm_notification_dismiss");
            int _cursorSansSerifMedium = c_2.e(_cursor, "sans_serif_medium");
            int _cursorFilterSelectedOrigin = c_2.e(_cursor, "filter_selected_origin");
            int _cursorGenreId = c_2.e(_cursor, "genre_id");
            int _cursorAddEventReminder = c_2.e(_cursor, "add_event_reminder");
            int _cursorAddProgramReminder = c_2.e(_cursor, "add_program_reminder");
            int _cursorHardwareModel = c_2.e(_cursor, "hardware_model");
            int _cursorImageId = c_2.e(_cursor, "image_id");
            HomeScreen _result = null;
            if (_cursor.moveToFirst()) {
                long _alarmNotificationDismiss = _cursor.getLong(_cursorId);
                int _sansSerifMedium = _cursor.getInt(_cursorSansSerifMedium);
                String _filterSelectedOrigin = _cursor.isNull(_cursorFilterSelectedOrigin) ? null : _cursor.getString(_cursorFilterSelectedOrigin);
                long __genreId = _cursor.getLong(_cursorGenreId);
                long _addEventReminder = _cursor.getLong(_cursorAddEventReminder);
                String _addProgramReminder = _cursor.isNull(_cursorAddProgramReminder) ? null : _cursor.getString(_cursorAddProgramReminder);
                boolean _hardwareModel = _cursor.getInt(_cursorHardwareModel) != 0;
                int _color = _cursor.getInt(_cursorImageId);
                ImageType _imageId = this.converter.toImageType(_color);
                        _result = new HomeScreen(_alarmNotificationDismiss, _sansSerifMedium, _filterSelectedOrigin, __genreId, _addEventReminder, _addProgramReminder, _hardwareModel, _imageId);
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * Returns up to limit rows whose hardware_model is 0, largest add_event_reminder first. Rows
     * flagged by mark have hardware_model 1 and no longer appear.
     */
    @Override
    public final List getUnmarked(int limit) {
        SqlQuery _sql = SqlQuery.acquire(2, "SELECT * FROM home_screen WHERE hardware_model = ? ORDER BY add_event_reminder DESC LIMIT ?");
        // The 0 is a fixed filter, not an argument; parameter 2 is the LIMIT.
        _sql.bindLong(1, 0);
        _sql.bindLong(2, limit);
        this.database.assertNotMainThread();
        Cursor _cursor = this.database.query(_sql, null);
        try {
            int _cursorId = c_2.e(_cursor, "action_alarm_notification_dismiss");
            int _cursorSansSerifMedium = c_2.e(_cursor, "sans_serif_medium");
            int _cursorFilterSelectedOrigin = c_2.e(_cursor, "filter_selected_origin");
            int _cursorGenreId = c_2.e(_cursor, "genre_id");
            int _cursorAddEventReminder = c_2.e(_cursor, "add_event_reminder");
            int _cursorAddProgramReminder = c_2.e(_cursor, "add_program_reminder");
            int _cursorHardwareModel = c_2.e(_cursor, "hardware_model");
            int _cursorImageId = c_2.e(_cursor, "image_id");
            ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _alarmNotificationDismiss = _cursor.getLong(_cursorId);
                int _sansSerifMedium = _cursor.getInt(_cursorSansSerifMedium);
                String _filterSelectedOrigin = _cursor.isNull(_cursorFilterSelectedOrigin) ? null : _cursor.getString(_cursorFilterSelectedOrigin);
                long _genreId = _cursor.getLong(_cursorGenreId);
                long _addEventReminder = _cursor.getLong(_cursorAddEventReminder);
                String _addProgramReminder = _cursor.isNull(_cursorAddProgramReminder) ? null : _cursor.getString(_cursorAddProgramReminder);
                boolean _hardwareModel = _cursor.getInt(_cursorHardwareModel) != 0;
                int _color = _cursor.getInt(_cursorImageId);
                ImageType _imageId = this.converter.toImageType(_color);
                _result.add(new HomeScreen(_alarmNotificationDismiss, _sansSerifMedium, _filterSelectedOrigin, _genreId, _addEventReminder, _addProgramReminder, _hardwareModel, _imageId));
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    /**
     * Works like getClosest, but searches only rows whose filter_selected_origin equals origin.
     */
    @Override
    public final Payload getClosestWithOrigin(long id, String origin) {
        SqlQuery _sql = SqlQuery.acquire(2, "SELECT * FROM home_screen WHERE filter_selected_origin = ? ORDER BY ABS(genre_id - ?) ASC LIMIT 1");
        // A null origin binds NULL, and in SQL a comparison with NULL is never true. Such a call
        // therefore finds no row and returns null, even when rows with a NULL origin exist.
        if (origin == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, origin);
        }
        _sql.bindLong(2, id);
        this.database.assertNotMainThread();
        Cursor _cursor = this.database.query(_sql, null);
        try {
            int _cursorId = c_2.e(_cursor, "action_alarm_notification_dismiss");
            int _cursorSansSerifMedium = c_2.e(_cursor, "sans_serif_medium");
            int _cursorFilterSelectedOrigin = c_2.e(_cursor, "filter_selected_origin");
            int _cursorGenreId = c_2.e(_cursor, "genre_id");
            int _cursorAddEventReminder = c_2.e(_cursor, "add_event_reminder");
            int _cursorAddProgramReminder = c_2.e(_cursor, "add_program_reminder");
            int _cursorHardwareModel = c_2.e(_cursor, "hardware_model");
            int _cursorImageId = c_2.e(_cursor, "image_id");
            HomeScreen _result = null;
            if (_cursor.moveToFirst()) {
                long _alarmNotificationDismiss = _cursor.getLong(_cursorId);
                int _sansSerifMedium = _cursor.getInt(_cursorSansSerifMedium);
                String _filterSelectedOrigin = _cursor.isNull(_cursorFilterSelectedOrigin) ? null : _cursor.getString(_cursorFilterSelectedOrigin);
                long _genreId = _cursor.getLong(_cursorGenreId);
                long _addEventReminder = _cursor.getLong(_cursorAddEventReminder);
                String _addProgramReminder = _cursor.isNull(_cursorAddProgramReminder) ? null : _cursor.getString(_cursorAddProgramReminder);
                boolean _hardwareModel = _cursor.getInt(_cursorHardwareModel) != 0;
                int _color = _cursor.getInt(_cursorImageId);
                ImageType _imageId = this.converter.toImageType(_color);
                _result = new HomeScreen(_alarmNotificationDismiss, _sansSerifMedium, _filterSelectedOrigin, _genreId, _addEventReminder, _addProgramReminder, _hardwareModel, _imageId);
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }
    /**
     * Uses INSERT OR REPLACE: a row that conflicts on a unique key is deleted and the new row
     * written. The returned rowid belongs to the new row.
     */
    @Override
    public final long insertOrReplace(Payload entity) {
        HomeScreen _entity = (HomeScreen) entity;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            long _result = insertReplaceAdapter.insertAndReturnId(_entity);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes every row whose action_alarm_notification_dismiss is in the list and returns how
     * many were removed. The SQL is built on each call with one placeholder per element, and ids
     * are bound from position 1 in list order: for [4, 7, 9], positions 1 to 3 get 4, 7 and 9.
     */
    @Override
    public final int deleteAll(ArrayList objectList) {
        StringBuilder _stringBuilder = InClause.begin(this.database, "DELETE FROM home_screen WHERE action_alarm_notification_dismiss IN (");
        int _size = objectList.size();
        StringUtil.appendPlaceholders(_size, _stringBuilder);
        _stringBuilder.append(")");
        SupportSQLiteStatement _stmt = this.database.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        Iterator iterator = objectList.iterator();
        while (iterator.hasNext()) {
            // Each element must be a Long or null, or the cast throws ClassCastException. A null
            // binds NULL, which never matches under IN, so it deletes nothing.
            Long id = (Long) iterator.next();
            if (id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, id);
            }
            _argIndex++;
        }
        // The statement is compiled and bound before the transaction begins; only its execution
        // runs inside the transaction.
        this.database.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The argument must be a HomeScreen at run time, or the cast throws. The row is removed
     * through deleteAdapter in a transaction, and the method returns the count that the adapter
     * reports.
     */
    @Override
    public final int delete(Entity entities) {
        HomeScreen _entity = (HomeScreen) (Object) entities;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            int _result = deleteAdapter.handle(_entity);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Sets hardware_model to 1 for each row whose key is in the list and returns the number of
     * rows updated. After this, getUnmarked no longer returns those rows.
     */
    @Override
    public final int mark(ArrayList entities) {
        StringBuilder _stringBuilder = InClause.begin(this.database, "UPDATE home_screen SET hardware_model = ? WHERE action_alarm_notification_dismiss in (");
        int _size = entities.size();
        StringUtil.appendPlaceholders(_size, _stringBuilder);
        _stringBuilder.append(")");
        SupportSQLiteStatement _stmt = this.database.compileStatement(_stringBuilder.toString());
        // Parameter 1 is the SET value and is always 1, because the SET placeholder comes before
        // the IN list.
        _stmt.bindLong(1, true ? 1L : 0L);
        // Ids therefore start at position 2. For [5, 9], position 1 gets 1, position 2 gets 5 and
        // position 3 gets 9.
        int _argIndex2 = 2;
        Iterator iterator = entities.iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            if (!hasNext) {
                break;
            }
            Long id = (Long) iterator.next();
            // A null id binds NULL, which matches no row.
            if (id == null) {
                _stmt.bindNull(_argIndex2);
            } else {
                _stmt.bindLong(_argIndex2, id);
            }
            _argIndex2++;
        }
        this.database.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }
}
