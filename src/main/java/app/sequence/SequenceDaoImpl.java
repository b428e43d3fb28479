/*
 * Reads and writes rows of the SQLite table `sequence` for the wider app through the shared
 * `TunesDatabase_Impl` handle. Inserts, updates and single-entity deletes go through adapter
 * objects. Deletes by id run reusable statements. Bulk deletes and bulk flag updates compile SQL
 * at call time with one placeholder per id. Every write runs inside a transaction that is marked
 * successful only after the work returns and is always ended in a `finally` block. Reads bind
 * their arguments into a `SqlQuery`, then map each cursor row into a `SequenceEntity` using the
 * same thirteen-column mapping in each of the six read methods. The cursor is closed and the query
 * released in `finally`.
 */
package app.sequence;

import dao.BaseDao;

import app.dub.dao.SequenceDeleteAdapter;
import app.settings.db.SettingStatement;
import app.db.EntityDeletionOrUpdateAdapter;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import database.SqlQuery;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;
import com.google.common.util.concurrent.c_2;
import app.db.InClause;

import base.BaseEntity;
import entities.SequenceEntity;
import model.ImageType;
import util.StringUtil;
import core.Entity;
import converters.EnumConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of `BaseDao` whose overrides are all tied to the `sequence` table. An instance is bound
 * to one database handle for its whole life, because every field except `converter` is final and
 * set in the constructor.
 */
public final class SequenceDaoImpl extends BaseDao {
    /**
     * Single handle used for every transaction, compiled statement and query in this class. The
     * constructor gives this same instance to each adapter and statement it builds, so all of them
     * work on one database.
     */
    public final TunesDatabase_Impl __db;
    /**
     * Built with the argument 0 and shared by `insert` and `insertAll`. Both methods return
     * exactly the row ids it reports.
     */
    public final SequenceInsertAdapter insertAdapter;
    /**
     * Same class as `insertAdapter`, but built with 1. `update` calls the same `insertAndReturnId`
     * method on it, so within this class `insert` and `update` differ only in which adapter they
     * pass the entity to.
     */
    public final SequenceInsertAdapter updateAdapter;
    /**
     * Built with 9. `delete` hands it the entity and adds the count returned by `handle` to its
     * running total.
     */
    public final SequenceDeleteAdapter deleteAdapter;
    /**
     * Reusable statement built with 5 and run only by `deleteByAlarmId`, with the id bound as
     * parameter 1. Each `acquire` on it is paired with a `release` in that method's `finally`
     * block.
     */
    public final SettingStatement deleteAllStatement;
    /**
     * Reusable statement built with 8 and run only by `deleteById`, using the same acquire, bind,
     * execute and release sequence as `deleteAllStatement`.
     */
    public final SettingStatement deleteStatement;

    /**
     * Inserts the whole list in one transaction and returns the ids as a `List<Long>` in the order
     * the adapter gives them. If the adapter throws partway through, `setTransactionSuccessful` is
     * skipped, and `endTransaction` in `finally` rolls back every row of the batch. The caller
     * therefore sees either all rows inserted or none.
     */
    @Override
    public final List insertAll(final List items) {
        // The thread check runs before the transaction opens, so a call from the main thread fails
        // without leaving a transaction open.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            final List<Long> _result = this.insertAdapter.insertAndReturnIdsList(items);
            // Must stay after the adapter call and before the return. `endTransaction` commits
            // only when this flag has been set, so moving it earlier would commit a failed batch.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Single-row insert that returns the id reported by `insertAndReturnId`, with the same
     * transaction rules as `insertAll`.
     */
    @Override
    public final long insert(final BaseEntity item) {
        // The cast runs before the thread check and the transaction. A `BaseEntity` that is not a
        // `SequenceEntity` therefore throws `ClassCastException` before anything touches the
        // database.
        final SequenceEntity entity = (SequenceEntity) item;
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            final long _result = this.insertAdapter.insertAndReturnId(entity);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    // Runs the base lookup inside a transaction.
    @Override
    public final BaseEntity findByOriginAndImage(final int image, final String origin) {
        // The cast to `SequenceEntity` happens inside the `try`. If the base lookup returns
        // another type, the cast throws, the success flag is never set, and `finally` still ends
        // the transaction. A null result passes the cast and is returned as null. The arguments
        // reach `super` in the same order, image first and origin second.
        this.__db.beginTransaction();
        try {
            final SequenceEntity _result = (SequenceEntity) super.findByOriginAndImage(image, origin);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes one entity through `deleteAdapter` and returns the count it reports. For example, 1
     * when the row existed and 0 when nothing matched, since `_total` starts at 0 and receives one
     * addition.
     */
    @Override
    public final int delete(final Entity item) {
        // Casting through `Object` lets the compiler accept the conversion from `Entity` whatever
        // the declared relation between the two types. A wrong runtime type still throws
        // `ClassCastException` here, before the transaction begins.
        final SequenceEntity entity = (SequenceEntity) (Object) item;
        int _total = 0;
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // The `+=` into a zero-initialised total gives the same result as returning the
            // adapter count directly, since only one entity is handled.
            _total += this.deleteAdapter.handle(entity);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes by id with the prepared `deleteStatement` and returns the number of rows
     * `executeUpdateDelete` reports, which is 0 when the id is absent.
     */
    @Override
    public final int deleteById(final long id) {
        this.__db.assertNotMainThread();
        // Acquired before the transaction and handed back only in the `finally` block below. Any
        // early return added between these points must also release it.
        final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        int _argIndex = 1;
        // SQLite parameters are 1-based, so the single id goes to position 1.
        _stmt.bindLong(_argIndex, id);
        this.__db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            // Release comes after `endTransaction`, so the statement is returned whether execution
            // succeeded or threw.
            this.deleteStatement.release(_stmt);
        }
    }

    /**
     * Same acquire, bind, execute and release sequence as `deleteById`, but runs
     * `deleteAllStatement`, and returns the affected-row count that statement reports for the
     * given id.
     */
    @Override
    public final int deleteByAlarmId(final long id) {
        this.__db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        this.__db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Builds the DELETE at call time, because the number of placeholders equals the list size. For
     * ids [4, 7, 9], three placeholders are appended, then 4, 7 and 9 are bound to positions 1, 2
     * and 3. The method returns how many rows were removed.
     */
    @Override
    public final int deleteAllByIds(final ArrayList ids) {
        SupportSQLiteStatement _stmt;
        TunesDatabase_Impl db = this.__db;
        // The fixed prefix ends with the opening parenthesis, so the appended placeholders and the
        // closing parenthesis added next complete the IN list.
        StringBuilder _stringBuilder = InClause.begin(db, "DELETE FROM sequence WHERE action_alarm_notification_dismiss IN (");
        StringUtil.appendPlaceholders(ids.size(), _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // A new statement is compiled on every call rather than reused, because its text changes
        // with the list size.
        _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        // The raw list is cast element by element to `Long`. A non-`Long` element throws during
        // this loop, before the transaction starts. `_argIndex` starts at 1 and rises once per
        // element, so element k (counting from 0) fills placeholder k + 1.
        for (Long _item : (ArrayList<Long>) ids) {
            // Null elements are bound as SQL NULL instead of being unboxed, which would throw
            // `NullPointerException`. In SQL a NULL inside an IN list never matches, so such an
            // element deletes nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The transaction wraps only the execution. Building and binding the SQL happen outside
        // it.
        this.__db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Builds every adapter and statement against the same database handle. The integer given to
     * each constructor is the only argument that tells objects of the same class apart here.
     * `converter`, though declared at the bottom, is already set when this body runs, because
     * field initialisers run before a constructor body.
     */
    public SequenceDaoImpl(final TunesDatabase_Impl __db) {
        this.__db = __db;
        // `this` is passed while construction is still in progress. At this point `updateAdapter`,
        // `deleteAdapter` and both statements are still null, so an adapter constructor must not
        // read them.
        this.insertAdapter = new SequenceInsertAdapter(this, __db, 0);
        this.updateAdapter = new SequenceInsertAdapter(this, __db, 1);
        // Statements this DAO does not run are still created here.
        new EntityDeletionOrUpdateAdapter(__db, 19);
        // Receives `this` after both insert adapters are assigned, but before the two statement
        // fields are set.
        this.deleteAdapter = new SequenceDeleteAdapter(this, __db, 9);
        new SettingStatement(__db, 6);
        new SettingStatement(__db, 7);
        // Built with 8 and kept in `deleteStatement`. The numbers given to the statements do not
        // follow the order they are created in: 5 is assigned last.
        this.deleteStatement = new SettingStatement(__db, 8);
        new SettingStatement(__db, 9);
        new SettingStatement(__db, 10);
        this.deleteAllStatement = new SettingStatement(__db, 5);
    }

    /**
     * Routes the entity through `updateAdapter.insertAndReturnId` and returns the long it reports.
     * Casting, the thread check and transaction handling match `insert` exactly.
     */
    @Override
    public final long update(final BaseEntity item) {
        final SequenceEntity entity = (SequenceEntity) item;
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            final long _result = this.updateAdapter.insertAndReturnId(entity);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Origin fills the first placeholder and image the second. The LIMIT placeholder is always
     * bound to 1, so the list holds at most one entity: the matching row with the largest
     * `add_event_reminder`. For example, matches with 10, 25 and 17 yield only the row with 25. No
     * match gives an empty list, never null.
     */
    @Override
    public final List listByOriginAndImage(final int image, final String origin) {
        final String _sql = "SELECT * FROM sequence WHERE filter_selected_origin = ? AND image_id = ? ORDER BY add_event_reminder DESC LIMIT ?";
        // The count 3 must equal the number of `?` markers in the SQL: origin, image and limit.
        final SqlQuery _statement = SqlQuery.acquire(3, _sql);
        int _argIndex = 1;
        // A null origin is bound as SQL NULL. Because `= NULL` is never true in SQL, a null origin
        // returns an empty list, even for rows whose `filter_selected_origin` is NULL.
        if (origin == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, origin);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, image);
        _argIndex = 3;
        // The literal 1 here is the LIMIT value, not a column filter.
        _statement.bindLong(_argIndex, 1);
        this.__db.assertNotMainThread();
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            // All thirteen column indices are computed once, before the row loop, and reused for
            // every row. Their order matches the argument order of the `SequenceEntity`
            // constructor below.
            final int _indexOfActionAlarmNotificationDismiss = c_2.e(_cursor, "action_alarm_notification_dismiss");
            final int _indexOfFilterSelectedOrigin = c_2.e(_cursor, "filter_selected_origin");
            final int _indexOfGenreId = c_2.e(_cursor, "genre_id");
            final int _indexOfAddProgramReminder = c_2.e(_cursor, "add_program_reminder");
            final int _indexOfIdentify = c_2.e(_cursor, "identify");
            final int _indexOfInserted = c_2.e(_cursor, "inserted");
            final int _indexOfIntegrity = c_2.e(_cursor, "integrity");
            final int _indexOfProduction = c_2.e(_cursor, "production");
            final int _indexOfRetail = c_2.e(_cursor, "retail");
            final int _indexOfYesterday = c_2.e(_cursor, "yesterday");
            final int _indexOfAddEventReminder = c_2.e(_cursor, "add_event_reminder");
            final int _indexOfHardwareModel = c_2.e(_cursor, "hardware_model");
            final int _indexOfImageId = c_2.e(_cursor, "image_id");
            // The list is pre-sized from the cursor's row count, so adding rows does not grow it.
            final List<SequenceEntity> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so `moveToNext` visits each row exactly once
            // and an empty result skips the loop.
            while (_cursor.moveToNext()) {
                final SequenceEntity _item;
                final long _tmpActionAlarmNotificationDismiss;
                // Primitive `long` columns are read directly. The nullable text and number columns
                // below are checked with `isNull` first, so a SQL NULL becomes Java null rather
                // than whatever `getString` or `getLong` return for NULL.
                _tmpActionAlarmNotificationDismiss = _cursor.getLong(_indexOfActionAlarmNotificationDismiss);
                final String _tmpFilterSelectedOrigin;
                if (_cursor.isNull(_indexOfFilterSelectedOrigin)) {
                    _tmpFilterSelectedOrigin = null;
                } else {
                    _tmpFilterSelectedOrigin = _cursor.getString(_indexOfFilterSelectedOrigin);
                }
                final long _tmpGenreId;
                _tmpGenreId = _cursor.getLong(_indexOfGenreId);
                final String _tmpAddProgramReminder;
                if (_cursor.isNull(_indexOfAddProgramReminder)) {
                    _tmpAddProgramReminder = null;
                } else {
                    _tmpAddProgramReminder = _cursor.getString(_indexOfAddProgramReminder);
                }
                final String _tmpIdentify;
                if (_cursor.isNull(_indexOfIdentify)) {
                    _tmpIdentify = null;
                } else {
                    _tmpIdentify = _cursor.getString(_indexOfIdentify);
                }
                // Boxed `Long` and `Integer` are used for `inserted`, `integrity` and `production`
                // so that a SQL NULL survives as null in the entity.
                final Long _tmpInserted;
                if (_cursor.isNull(_indexOfInserted)) {
                    _tmpInserted = null;
                } else {
                    _tmpInserted = _cursor.getLong(_indexOfInserted);
                }
                final Integer _tmpIntegrity;
                if (_cursor.isNull(_indexOfIntegrity)) {
                    _tmpIntegrity = null;
                } else {
                    _tmpIntegrity = _cursor.getInt(_indexOfIntegrity);
                }
                final Integer _tmpProduction;
                if (_cursor.isNull(_indexOfProduction)) {
                    _tmpProduction = null;
                } else {
                    _tmpProduction = _cursor.getInt(_indexOfProduction);
                }
                final String _tmpRetail;
                if (_cursor.isNull(_indexOfRetail)) {
                    _tmpRetail = null;
                } else {
                    _tmpRetail = _cursor.getString(_indexOfRetail);
                }
                final String _tmpYesterday;
                if (_cursor.isNull(_indexOfYesterday)) {
                    _tmpYesterday = null;
                } else {
                    _tmpYesterday = _cursor.getString(_indexOfYesterday);
                }
                final long _tmpAddEventReminder;
                _tmpAddEventReminder = _cursor.getLong(_indexOfAddEventReminder);
                // `hardware_model` is stored as an integer. Any nonzero value maps to true and
                // only 0 to false, so stored values 1 or 2 both give true.
                final boolean _tmpHardwareModel;
                final int _tmp;
                _tmp = _cursor.getInt(_indexOfHardwareModel);
                _tmpHardwareModel = _tmp != 0;
                final ImageType _tmpImageId;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_indexOfImageId);
                converter.getClass();
                // `image_id` is stored as an int and reaches the entity only after
                // `EnumConverter.toImageType` turns it into an `ImageType`.
                _tmpImageId = EnumConverter.toImageType(_tmp_1);
                // Argument order is positional: thirteen values in the same order as the index
                // lookups above. A change to `SequenceEntity`'s constructor must be repeated in
                // all six read methods of this class.
                _item = new SequenceEntity(_tmpActionAlarmNotificationDismiss,_tmpFilterSelectedOrigin,_tmpGenreId,_tmpAddProgramReminder,_tmpIdentify,_tmpInserted,_tmpIntegrity,_tmpProduction,_tmpRetail,_tmpYesterday,_tmpAddEventReminder,_tmpHardwareModel,_tmpImageId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query both sit in `finally`, so they also run
            // when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The single placeholder inside `IN (?)` makes this an equality test on
     * `action_alarm_notification_dismiss`. The method returns the first matching row as an entity,
     * or null when none matches.
     */
    @Override
    public final BaseEntity findById(final long dismiss) {
        final String _sql = "SELECT * FROM sequence WHERE action_alarm_notification_dismiss IN (?)";
        final SqlQuery _statement = SqlQuery.acquire(1, _sql);
        int _argIndex = 1;
        // The parameter `dismiss` is bound to the only placeholder at position 1.
        _statement.bindLong(_argIndex, dismiss);
        this.__db.assertNotMainThread();
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            final int _indexOfActionAlarmNotificationDismiss = c_2.e(_cursor, "action_alarm_notification_dismiss");
            final int _indexOfFilterSelectedOrigin = c_2.e(_cursor, "filter_selected_origin");
            final int _indexOfGenreId = c_2.e(_cursor, "genre_id");
            final int _indexOfAddProgramReminder = c_2.e(_cursor, "add_program_reminder");
            final int _indexOfIdentify = c_2.e(_cursor, "identify");
            final int _indexOfInserted = c_2.e(_cursor, "inserted");
            final int _indexOfIntegrity = c_2.e(_cursor, "integrity");
            final int _indexOfProduction = c_2.e(_cursor, "production");
            final int _indexOfRetail = c_2.e(_cursor, "retail");
            final int _indexOfYesterday = c_2.e(_cursor, "yesterday");
            final int _indexOfAddEventReminder = c_2.e(_cursor, "add_event_reminder");
            final int _indexOfHardwareModel = c_2.e(_cursor, "hardware_model");
            final int _indexOfImageId = c_2.e(_cursor, "image_id");
            final SequenceEntity _result;
            // `moveToFirst` returns false on an empty result, which leads to the null below. Only
            // the first row is mapped, and any further matching rows are ignored.
            if (_cursor.moveToFirst()) {
                final long _tmpActionAlarmNotificationDismiss;
                _tmpActionAlarmNotificationDismiss = _cursor.getLong(_indexOfActionAlarmNotificationDismiss);
                final String _tmpFilterSelectedOrigin;
                // Same NULL-to-null rule as in the list reads. A row whose origin is NULL yields
                // an entity with a null origin, not an empty string.
                if (_cursor.isNull(_indexOfFilterSelectedOrigin)) {
                    _tmpFilterSelectedOrigin = null;
                } else {
                    _tmpFilterSelectedOrigin = _cursor.getString(_indexOfFilterSelectedOrigin);
                }
                final long _tmpGenreId;
                _tmpGenreId = _cursor.getLong(_indexOfGenreId);
                final String _tmpAddProgramReminder;
                if (_cursor.isNull(_indexOfAddProgramReminder)) {
                    _tmpAddProgramReminder = null;
                } else {
                    _tmpAddProgramReminder = _cursor.getString(_indexOfAddProgramReminder);
                }
                final String _tmpIdentify;
                if (_cursor.isNull(_indexOfIdentify)) {
                    _tmpIdentify = null;
                } else {
                    _tmpIdentify = _cursor.getString(_indexOfIdentify);
                }
                final Long _tmpInserted;
                if (_cursor.isNull(_indexOfInserted)) {
                    _tmpInserted = null;
                } else {
                    _tmpInserted = _cursor.getLong(_indexOfInserted);
                }
                final Integer _tmpIntegrity;
                if (_cursor.isNull(_indexOfIntegrity)) {
                    _tmpIntegrity = null;
                } else {
                    _tmpIntegrity = _cursor.getInt(_indexOfIntegrity);
                }
                final Integer _tmpProduction;
                if (_cursor.isNull(_indexOfProduction)) {
                    _tmpProduction = null;
                } else {
                    _tmpProduction = _cursor.getInt(_indexOfProduction);
                }
                final String _tmpRetail;
                if (_cursor.isNull(_indexOfRetail)) {
                    _tmpRetail = null;
                } else {
                    _tmpRetail = _cursor.getString(_indexOfRetail);
                }
                final String _tmpYesterday;
                if (_cursor.isNull(_indexOfYesterday)) {
                    _tmpYesterday = null;
                } else {
                    _tmpYesterday = _cursor.getString(_indexOfYesterday);
                }
                final long _tmpAddEventReminder;
                _tmpAddEventReminder = _cursor.getLong(_indexOfAddEventReminder);
                final boolean _tmpHardwareModel;
                final int _tmp;
                _tmp = _cursor.getInt(_indexOfHardwareModel);
                // Same integer-to-boolean rule as the list reads: 0 is false, anything else is
                // true.
                _tmpHardwareModel = _tmp != 0;
                final ImageType _tmpImageId;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_indexOfImageId);
                converter.getClass();
                _tmpImageId = EnumConverter.toImageType(_tmp_1);
                // The single mapped row becomes the result directly instead of being added to a
                // list.
                _result = new SequenceEntity(_tmpActionAlarmNotificationDismiss,_tmpFilterSelectedOrigin,_tmpGenreId,_tmpAddProgramReminder,_tmpIdentify,_tmpInserted,_tmpIntegrity,_tmpProduction,_tmpRetail,_tmpYesterday,_tmpAddEventReminder,_tmpHardwareModel,_tmpImageId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the row whose `genre_id` is closest to the argument, or null when the table is
     * empty. For `genreId` 10 and rows with 3, 8 and 15, the distances are 7, 2 and 5, so the row
     * with 8 wins.
     */
    @Override
    public final BaseEntity findNearestByGenre(final long genreId) {
        // On a tie, such as 8 and 12 around 10, SQL leaves the order of equal keys unspecified, so
        // either row may be returned.
        final String _sql = "SELECT * FROM sequence ORDER BY ABS(genre_id - ?) ASC LIMIT 1";
        final SqlQuery _statement = SqlQuery.acquire(1, _sql);
        int _argIndex = 1;
        // The argument fills the placeholder inside `ABS`, so the distance is computed per row
        // inside SQLite rather than in Java.
        _statement.bindLong(_argIndex, genreId);
        this.__db.assertNotMainThread();
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            final int _indexOfActionAlarmNotificationDismiss = c_2.e(_cursor, "action_alarm_notification_dismiss");
            final int _indexOfFilterSelectedOrigin = c_2.e(_cursor, "filter_selected_origin");
            final int _indexOfGenreId = c_2.e(_cursor, "genre_id");
            final int _indexOfAddProgramReminder = c_2.e(_cursor, "add_program_reminder");
            final int _indexOfIdentify = c_2.e(_cursor, "identify");
            final int _indexOfInserted = c_2.e(_cursor, "inserted");
            final int _indexOfIntegrity = c_2.e(_cursor, "integrity");
            final int _indexOfProduction = c_2.e(_cursor, "production");
            final int _indexOfRetail = c_2.e(_cursor, "retail");
            final int _indexOfYesterday = c_2.e(_cursor, "yesterday");
            final int _indexOfAddEventReminder = c_2.e(_cursor, "add_event_reminder");
            final int _indexOfHardwareModel = c_2.e(_cursor, "hardware_model");
            final int _indexOfImageId = c_2.e(_cursor, "image_id");
            final SequenceEntity _result;
            // An empty table makes `moveToFirst` false and the method returns null.
            if (_cursor.moveToFirst()) {
                final long _tmpActionAlarmNotificationDismiss;
                _tmpActionAlarmNotificationDismiss = _cursor.getLong(_indexOfActionAlarmNotificationDismiss);
                final String _tmpFilterSelectedOrigin;
                if (_cursor.isNull(_indexOfFilterSelectedOrigin)) {
                    _tmpFilterSelectedOrigin = null;
                } else {
                    _tmpFilterSelectedOrigin = _cursor.getString(_indexOfFilterSelectedOrigin);
                }
                final long _tmpGenreId;
                _tmpGenreId = _cursor.getLong(_indexOfGenreId);
                final String _tmpAddProgramReminder;
                if (_cursor.isNull(_indexOfAddProgramReminder)) {
                    _tmpAddProgramReminder = null;
                } else {
                    _tmpAddProgramReminder = _cursor.getString(_indexOfAddProgramReminder);
                }
                final String _tmpIdentify;
                if (_cursor.isNull(_indexOfIdentify)) {
                    _tmpIdentify = null;
                } else {
                    _tmpIdentify = _cursor.getString(_indexOfIdentify);
                }
                final Long _tmpInserted;
                if (_cursor.isNull(_indexOfInserted)) {
                    _tmpInserted = null;
                } else {
                    _tmpInserted = _cursor.getLong(_indexOfInserted);
                }
                final Integer _tmpIntegrity;
                if (_cursor.isNull(_indexOfIntegrity)) {
                    _tmpIntegrity = null;
                } else {
                    _tmpIntegrity = _cursor.getInt(_indexOfIntegrity);
                }
                final Integer _tmpProduction;
                if (_cursor.isNull(_indexOfProduction)) {
                    _tmpProduction = null;
                } else {
                    _tmpProduction = _cursor.getInt(_indexOfProduction);
                }
                final String _tmpRetail;
                if (_cursor.isNull(_indexOfRetail)) {
                    _tmpRetail = null;
                } else {
                    _tmpRetail = _cursor.getString(_indexOfRetail);
                }
                final String _tmpYesterday;
                if (_cursor.isNull(_indexOfYesterday)) {
                    _tmpYesterday = null;
                } else {
                    _tmpYesterday = _cursor.getString(_indexOfYesterday);
                }
                final long _tmpAddEventReminder;
                _tmpAddEventReminder = _cursor.getLong(_indexOfAddEventReminder);
                final boolean _tmpHardwareModel;
                final int _tmp;
                _tmp = _cursor.getInt(_indexOfHardwareModel);
                _tmpHardwareModel = _tmp != 0;
                final ImageType _tmpImageId;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_indexOfImageId);
                converter.getClass();
                _tmpImageId = EnumConverter.toImageType(_tmp_1);
                // Same thirteen-argument mapping as the other read methods, applied to the nearest
                // row only.
                _result = new SequenceEntity(_tmpActionAlarmNotificationDismiss,_tmpFilterSelectedOrigin,_tmpGenreId,_tmpAddProgramReminder,_tmpIdentify,_tmpInserted,_tmpIntegrity,_tmpProduction,_tmpRetail,_tmpYesterday,_tmpAddEventReminder,_tmpHardwareModel,_tmpImageId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Filters rows by exact origin first, then picks the one with the nearest `genre_id`, as in
     * `findNearestByGenre`. It returns null when no row has that origin.
     */
    @Override
    public final BaseEntity findNearestByGenreAndOrigin(final long genreId, final String origin) {
        final String _sql = "SELECT * FROM sequence WHERE filter_selected_origin = ? ORDER BY ABS(genre_id - ?) ASC LIMIT 1";
        final SqlQuery _statement = SqlQuery.acquire(2, _sql);
        int _argIndex = 1;
        // The origin is bound first because its placeholder comes before the one in ORDER BY.
        // Swapping the bind order would compare the genre against the origin column. A null origin
        // binds NULL and matches no row.
        if (origin == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, origin);
        }
        _argIndex = 2;
        // The genre fills the second placeholder, inside `ABS`.
        _statement.bindLong(_argIndex, genreId);
        this.__db.assertNotMainThread();
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            final int _indexOfActionAlarmNotificationDismiss = c_2.e(_cursor, "action_alarm_notification_dismiss");
            final int _indexOfFilterSelectedOrigin = c_2.e(_cursor, "filter_selected_origin");
            final int _indexOfGenreId = c_2.e(_cursor, "genre_id");
            final int _indexOfAddProgramReminder = c_2.e(_cursor, "add_program_reminder");
            final int _indexOfIdentify = c_2.e(_cursor, "identify");
            final int _indexOfInserted = c_2.e(_cursor, "inserted");
            final int _indexOfIntegrity = c_2.e(_cursor, "integrity");
            final int _indexOfProduction = c_2.e(_cursor, "production");
            final int _indexOfRetail = c_2.e(_cursor, "retail");
            final int _indexOfYesterday = c_2.e(_cursor, "yesterday");
            final int _indexOfAddEventReminder = c_2.e(_cursor, "add_event_reminder");
            final int _indexOfHardwareModel = c_2.e(_cursor, "hardware_model");
            final int _indexOfImageId = c_2.e(_cursor, "image_id");
            final SequenceEntity _result;
            // A non-null result always carries the requested origin, because only rows passing the
            // WHERE clause reach the cursor.
            if (_cursor.moveToFirst()) {
                final long _tmpActionAlarmNotificationDismiss;
                _tmpActionAlarmNotificationDismiss = _cursor.getLong(_indexOfActionAlarmNotificationDismiss);
                final String _tmpFilterSelectedOrigin;
                if (_cursor.isNull(_indexOfFilterSelectedOrigin)) {
                    _tmpFilterSelectedOrigin = null;
                } else {
                    _tmpFilterSelectedOrigin = _cursor.getString(_indexOfFilterSelectedOrigin);
                }
                final long _tmpGenreId;
                _tmpGenreId = _cursor.getLong(_indexOfGenreId);
                final String _tmpAddProgramReminder;
                if (_cursor.isNull(_indexOfAddProgramReminder)) {
                    _tmpAddProgramReminder = null;
                } else {
                    _tmpAddProgramReminder = _cursor.getString(_indexOfAddProgramReminder);
                }
                final String _tmpIdentify;
                if (_cursor.isNull(_indexOfIdentify)) {
                    _tmpIdentify = null;
                } else {
                    _tmpIdentify = _cursor.getString(_indexOfIdentify);
                }
                final Long _tmpInserted;
                if (_cursor.isNull(_indexOfInserted)) {
                    _tmpInserted = null;
                } else {
                    _tmpInserted = _cursor.getLong(_indexOfInserted);
                }
                final Integer _tmpIntegrity;
                if (_cursor.isNull(_indexOfIntegrity)) {
                    _tmpIntegrity = null;
                } else {
                    _tmpIntegrity = _cursor.getInt(_indexOfIntegrity);
                }
                final Integer _tmpProduction;
                if (_cursor.isNull(_indexOfProduction)) {
                    _tmpProduction = null;
                } else {
                    _tmpProduction = _cursor.getInt(_indexOfProduction);
                }
                final String _tmpRetail;
                if (_cursor.isNull(_indexOfRetail)) {
                    _tmpRetail = null;
                } else {
                    _tmpRetail = _cursor.getString(_indexOfRetail);
                }
                final String _tmpYesterday;
                if (_cursor.isNull(_indexOfYesterday)) {
                    _tmpYesterday = null;
                } else {
                    _tmpYesterday = _cursor.getString(_indexOfYesterday);
                }
                final long _tmpAddEventReminder;
                _tmpAddEventReminder = _cursor.getLong(_indexOfAddEventReminder);
                final boolean _tmpHardwareModel;
                final int _tmp;
                _tmp = _cursor.getInt(_indexOfHardwareModel);
                _tmpHardwareModel = _tmp != 0;
                final ImageType _tmpImageId;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_indexOfImageId);
                converter.getClass();
                _tmpImageId = EnumConverter.toImageType(_tmp_1);
                // Built with the same column-to-argument order as the other five read methods.
                _result = new SequenceEntity(_tmpActionAlarmNotificationDismiss,_tmpFilterSelectedOrigin,_tmpGenreId,_tmpAddProgramReminder,_tmpIdentify,_tmpInserted,_tmpIntegrity,_tmpProduction,_tmpRetail,_tmpYesterday,_tmpAddEventReminder,_tmpHardwareModel,_tmpImageId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets `hardware_model` to 1 for every listed id in one UPDATE and returns the number of rows
     * changed. For ids [5, 6], the SQL has three placeholders: 1 at position 1, then 5 at 2 and 6
     * at 3.
     */
    @Override
    public final int setHardwareModelByIds(final ArrayList ids) {
        SupportSQLiteStatement _stmt;
        TunesDatabase_Impl db = this.__db;
        // The SET placeholder comes before the IN list in the text, which fixes the bind positions
        // used below.
        StringBuilder _stringBuilder = InClause.begin(db, "UPDATE sequence SET hardware_model = ? WHERE action_alarm_notification_dismiss in (");
        StringUtil.appendPlaceholders(ids.size(), _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        // The value written is always 1, which the read methods turn into true.
        final int _tmp = 1;
        _stmt.bindLong(_argIndex, _tmp);
        // The id loop starts at position 2 because position 1 already holds the SET value.
        _argIndex = 2;
        for (Long _item : (ArrayList<Long>) ids) {
            // A null id is bound as NULL and updates nothing, as with `deleteAllByIds`.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Only the execution runs inside the transaction, so a `ClassCastException` from a bad
        // element is thrown before any row changes.
        this.__db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The `hardware_model` filter is always bound to 0, so this returns only rows whose flag reads
     * as false. Rows flagged through `setHardwareModelByIds` drop out. At most `latestLimit` rows
     * are returned, newest `add_event_reminder` first. In SQLite a negative LIMIT means no upper
     * bound.
     */
    @Override
    public final List listByHardwareModel(final int latestLimit) {
        final String _sql = "SELECT * FROM sequence WHERE hardware_model = ? ORDER BY add_event_reminder DESC LIMIT ?";
        final SqlQuery _statement = SqlQuery.acquire(2, _sql);
        int _argIndex = 1;
        // The constant 0 is the filter value, the counterpart to the 1 written by
        // `setHardwareModelByIds`.
        final int _tmp = 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // The caller's limit fills the second placeholder.
        _statement.bindLong(_argIndex, latestLimit);
        this.__db.assertNotMainThread();
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            final int _indexOfActionAlarmNotificationDismiss = c_2.e(_cursor, "action_alarm_notification_dismiss");
            final int _indexOfFilterSelectedOrigin = c_2.e(_cursor, "filter_selected_origin");
            final int _indexOfGenreId = c_2.e(_cursor, "genre_id");
            final int _indexOfAddProgramReminder = c_2.e(_cursor, "add_program_reminder");
            final int _indexOfIdentify = c_2.e(_cursor, "identify");
            final int _indexOfInserted = c_2.e(_cursor, "inserted");
            final int _indexOfIntegrity = c_2.e(_cursor, "integrity");
            final int _indexOfProduction = c_2.e(_cursor, "production");
            final int _indexOfRetail = c_2.e(_cursor, "retail");
            final int _indexOfYesterday = c_2.e(_cursor, "yesterday");
            final int _indexOfAddEventReminder = c_2.e(_cursor, "add_event_reminder");
            final int _indexOfHardwareModel = c_2.e(_cursor, "hardware_model");
            final int _indexOfImageId = c_2.e(_cursor, "image_id");
            // Pre-sized from the row count, which is at most the limit.
            final List<SequenceEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SequenceEntity _item;
                final long _tmpActionAlarmNotificationDismiss;
                _tmpActionAlarmNotificationDismiss = _cursor.getLong(_indexOfActionAlarmNotificationDismiss);
                final String _tmpFilterSelectedOrigin;
                if (_cursor.isNull(_indexOfFilterSelectedOrigin)) {
                    _tmpFilterSelectedOrigin = null;
                } else {
                    _tmpFilterSelectedOrigin = _cursor.getString(_indexOfFilterSelectedOrigin);
                }
                final long _tmpGenreId;
                _tmpGenreId = _cursor.getLong(_indexOfGenreId);
                final String _tmpAddProgramReminder;
                if (_cursor.isNull(_indexOfAddProgramReminder)) {
                    _tmpAddProgramReminder = null;
                } else {
                    _tmpAddProgramReminder = _cursor.getString(_indexOfAddProgramReminder);
                }
                final String _tmpIdentify;
                if (_cursor.isNull(_indexOfIdentify)) {
                    _tmpIdentify = null;
                } else {
                    _tmpIdentify = _cursor.getString(_indexOfIdentify);
                }
                final Long _tmpInserted;
                if (_cursor.isNull(_indexOfInserted)) {
                    _tmpInserted = null;
                } else {
                    _tmpInserted = _cursor.getLong(_indexOfInserted);
                }
                final Integer _tmpIntegrity;
                if (_cursor.isNull(_indexOfIntegrity)) {
                    _tmpIntegrity = null;
                } else {
                    _tmpIntegrity = _cursor.getInt(_indexOfIntegrity);
                }
                final Integer _tmpProduction;
                if (_cursor.isNull(_indexOfProduction)) {
                    _tmpProduction = null;
                } else {
                    _tmpProduction = _cursor.getInt(_indexOfProduction);
                }
                final String _tmpRetail;
                if (_cursor.isNull(_indexOfRetail)) {
                    _tmpRetail = null;
                } else {
                    _tmpRetail = _cursor.getString(_indexOfRetail);
                }
                final String _tmpYesterday;
                if (_cursor.isNull(_indexOfYesterday)) {
                    _tmpYesterday = null;
                } else {
                    _tmpYesterday = _cursor.getString(_indexOfYesterday);
                }
                final long _tmpAddEventReminder;
                _tmpAddEventReminder = _cursor.getLong(_indexOfAddEventReminder);
                final boolean _tmpHardwareModel;
                // The temporaries are renumbered here because `_tmp` already holds the bound
                // filter value: `_tmp_1` is `hardware_model` and `_tmp_2` is `image_id`, unlike
                // the other read methods.
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_indexOfHardwareModel);
                // Every row reaching this point passed the filter on 0, so this flag reads false
                // unless the row changed between query and read.
                _tmpHardwareModel = _tmp_1 != 0;
                final ImageType _tmpImageId;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_indexOfImageId);
                converter.getClass();
                // Same int-to-`ImageType` conversion as the other read methods, taking the renamed
                // temporary.
                _tmpImageId = EnumConverter.toImageType(_tmp_2);
                _item = new SequenceEntity(_tmpActionAlarmNotificationDismiss,_tmpFilterSelectedOrigin,_tmpGenreId,_tmpAddProgramReminder,_tmpIdentify,_tmpInserted,_tmpIntegrity,_tmpProduction,_tmpRetail,_tmpYesterday,_tmpAddEventReminder,_tmpHardwareModel,_tmpImageId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to `latestLimit` rows with no filter, highest `add_event_reminder` first. For a
     * limit of 3 over values 5, 9, 1 and 7, the rows come back as 9, 7, 5. A limit of 0 yields an
     * empty list.
     */
    @Override
    public final List listLatest(final int latestLimit) {
        final String _sql = "SELECT * FROM sequence ORDER BY add_event_reminder DESC LIMIT ?";
        final SqlQuery _statement = SqlQuery.acquire(1, _sql);
        int _argIndex = 1;
        // The limit is the only bound value, at position 1.
        _statement.bindLong(_argIndex, latestLimit);
        this.__db.assertNotMainThread();
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            final int _indexOfActionAlarmNotificationDismiss = c_2.e(_cursor, "action_alarm_notification_dismiss");
            final int _indexOfFilterSelectedOrigin = c_2.e(_cursor, "filter_selected_origin");
            final int _indexOfGenreId = c_2.e(_cursor, "genre_id");
            final int _indexOfAddProgramReminder = c_2.e(_cursor, "add_program_reminder");
            final int _indexOfIdentify = c_2.e(_cursor, "identify");
            final int _indexOfInserted = c_2.e(_cursor, "inserted");
            final int _indexOfIntegrity = c_2.e(_cursor, "integrity");
            final int _indexOfProduction = c_2.e(_cursor, "production");
            final int _indexOfRetail = c_2.e(_cursor, "retail");
            final int _indexOfYesterday = c_2.e(_cursor, "yesterday");
            final int _indexOfAddEventReminder = c_2.e(_cursor, "add_event_reminder");
            final int _indexOfHardwareModel = c_2.e(_cursor, "hardware_model");
            final int _indexOfImageId = c_2.e(_cursor, "image_id");
            final List<SequenceEntity> _result = new ArrayList<>(_cursor.getCount());
            // Each row is mapped in cursor order, so the list keeps the descending SQL order.
            while (_cursor.moveToNext()) {
                final SequenceEntity _item;
                final long _tmpActionAlarmNotificationDismiss;
                _tmpActionAlarmNotificationDismiss = _cursor.getLong(_indexOfActionAlarmNotificationDismiss);
                final String _tmpFilterSelectedOrigin;
                if (_cursor.isNull(_indexOfFilterSelectedOrigin)) {
                    _tmpFilterSelectedOrigin = null;
                } else {
                    _tmpFilterSelectedOrigin = _cursor.getString(_indexOfFilterSelectedOrigin);
                }
                final long _tmpGenreId;
                _tmpGenreId = _cursor.getLong(_indexOfGenreId);
                final String _tmpAddProgramReminder;
                if (_cursor.isNull(_indexOfAddProgramReminder)) {
                    _tmpAddProgramReminder = null;
                } else {
                    _tmpAddProgramReminder = _cursor.getString(_indexOfAddProgramReminder);
                }
                final String _tmpIdentify;
                if (_cursor.isNull(_indexOfIdentify)) {
                    _tmpIdentify = null;
                } else {
                    _tmpIdentify = _cursor.getString(_indexOfIdentify);
                }
                final Long _tmpInserted;
                if (_cursor.isNull(_indexOfInserted)) {
                    _tmpInserted = null;
                } else {
                    _tmpInserted = _cursor.getLong(_indexOfInserted);
                }
                final Integer _tmpIntegrity;
                if (_cursor.isNull(_indexOfIntegrity)) {
                    _tmpIntegrity = null;
                } else {
                    _tmpIntegrity = _cursor.getInt(_indexOfIntegrity);
                }
                final Integer _tmpProduction;
                if (_cursor.isNull(_indexOfProduction)) {
                    _tmpProduction = null;
                } else {
                    _tmpProduction = _cursor.getInt(_indexOfProduction);
                }
                final String _tmpRetail;
                if (_cursor.isNull(_indexOfRetail)) {
                    _tmpRetail = null;
                } else {
                    _tmpRetail = _cursor.getString(_indexOfRetail);
                }
                final String _tmpYesterday;
                if (_cursor.isNull(_indexOfYesterday)) {
                    _tmpYesterday = null;
                } else {
                    _tmpYesterday = _cursor.getString(_indexOfYesterday);
                }
                final long _tmpAddEventReminder;
                _tmpAddEventReminder = _cursor.getLong(_indexOfAddEventReminder);
                final boolean _tmpHardwareModel;
                final int _tmp;
                _tmp = _cursor.getInt(_indexOfHardwareModel);
                _tmpHardwareModel = _tmp != 0;
                final ImageType _tmpImageId;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_indexOfImageId);
                converter.getClass();
                _tmpImageId = EnumConverter.toImageType(_tmp_1);
                // Same positional thirteen-argument mapping used throughout this class.
                _item = new SequenceEntity(_tmpActionAlarmNotificationDismiss,_tmpFilterSelectedOrigin,_tmpGenreId,_tmpAddProgramReminder,_tmpIdentify,_tmpInserted,_tmpIntegrity,_tmpProduction,_tmpRetail,_tmpYesterday,_tmpAddEventReminder,_tmpHardwareModel,_tmpImageId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup order matches the other reads: close the cursor, then release the query.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Set at declaration with the argument 0. Java runs field initialisers before the constructor
     * body, so it is ready before any read method can run, even though it is declared last.
     */
    public final EnumConverter converter = new EnumConverter(0);
}
