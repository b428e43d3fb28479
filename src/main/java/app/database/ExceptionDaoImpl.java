/*
 * Reads and writes rows of the exceptions table, whose rows are matched by the
 * action_alarm_notification_dismiss column, and maps each row to an ExceptionEntity. Writes go
 * through adapters or prepared statements built once in the constructor. Each write runs inside
 * its own transaction: it is marked successful only after the work returns, and endTransaction
 * always runs in a finally block, so a thrown exception rolls the write back. Reads acquire a
 * SqlQuery, bind its arguments, and query through the shared database. They turn the cursor's
 * columns into entity fields, then close the cursor and release the query in finally. Most methods
 * call assertNotMainThread before touching the database.
 */
package app.database;

import model.ImageType;

import dao.BaseDao;

import app.dub.dao.SequenceDeleteAdapter;

import app.sync.model.Payload;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.EntityDeletionOrUpdateAdapter;

import app.radio.dao.DeleteQuery;


import database.SqlQuery;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;
import app.db.InClause;

import entity.ExceptionEntity;

import util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import converter.BreachReportConverter;

import core.Entity;

import converters.EnumConverter;

public final class ExceptionDaoImpl extends BaseDao {
    /**
     * Built with mode argument 0. insertOne and insertAll both use it, so single and batch inserts
     * share one adapter.
     */
    public final ExceptionInsertAdapter insertAdapter;

    /**
     * Same adapter type as insertAdapter, but built with mode argument 1. Only upsertOne uses it.
     */
    public final ExceptionInsertAdapter upsertAdapter;

    /**
     * Used only by deleteOne. The int its handle call returns is passed straight back to the
     * caller as the result.
     */
    public final SequenceDeleteAdapter deleteAdapter;

    /**
     * Prepared statement behind deleteById. It is acquired for each call, gets the id bound at
     * index 1, and is released in finally so it can be acquired again.
     */
    public final DeleteQuery deleteStatement;

    /**
     * Prepared statement behind removeById, handled with the same acquire, bind and release cycle
     * as deleteStatement.
     */
    public final DeleteQuery resetStatement;

    /**
     * Every transaction, compiled statement and query in this class runs through this one
     * instance.
     */
    public final TunesDatabase_Impl database;

    /**
     * Goes with the image_id column: every read turns the stored int into the ImageType handed to
     * ExceptionEntity.
     */
    public final EnumConverter typeConverter = new EnumConverter(0);

    /**
     * Goes with the times column: every read turns the stored int into the last argument of the
     * ExceptionEntity constructor.
     */
    public final BreachReportConverter modeConverter = new BreachReportConverter(3);

    /**
     * database is assigned before the adapters are created, because each adapter is handed both
     * this DAO and the database when it is built.
     */
    public ExceptionDaoImpl(TunesDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new ExceptionInsertAdapter(this, database, 0);
        this.upsertAdapter = new ExceptionInsertAdapter(this, database, 1);
        new EntityDeletionOrUpdateAdapter(database, 12);
        this.deleteAdapter = new SequenceDeleteAdapter(this, database, 5);
        new DeleteQuery(database, 7);
        new DeleteQuery(database, 8);
        this.deleteStatement = new DeleteQuery(database, 9);
        new DeleteQuery(database, 10);
        new DeleteQuery(database, 11);
        this.resetStatement = new DeleteQuery(database, 6);
    }

    /**
     * The cast throws ClassCastException if payload is not an ExceptionEntity, and this happens
     * before any transaction is opened. The result is the id the insert adapter reports for the
     * new row.
     */
    @Override
    public final long insertOne(Payload payload) {
        ExceptionEntity entity = (ExceptionEntity) payload;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            long result = this.insertAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The whole list is inserted inside one transaction. If any element fails,
     * setTransactionSuccessful is skipped, so no row from the batch is kept.
     */
    @Override
    public final List insertAll(List oneList) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            List<Long> result = this.insertAdapter.insertAndReturnIdsList(oneList);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The id is bound before the transaction opens. Releasing the statement comes after
     * endTransaction in finally, so the statement goes back even when the delete throws. The
     * result is the number of rows the statement affected, so 0 means no row matched.
     */
    @Override
    public final int deleteById(long id) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement delete = this.deleteStatement.acquire();
        delete.bindLong(1, id);
        this.database.beginTransaction();
        try {
            int result = delete.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(delete);
        }
    }

    /**
     * Follows the same flow as deleteById and differs only in the prepared statement the id is
     * bound into. The result is the count of rows that statement affected.
     */
    @Override
    public final int removeById(long id) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement delete = this.resetStatement.acquire();
        delete.bindLong(1, id);
        this.database.beginTransaction();
        try {
            int result = delete.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
            this.resetStatement.release(delete);
        }
    }

    /**
     * Builds an UPDATE whose IN list has one placeholder per element of list, and sets
     * hardware_model on every matching row. For example, list [5, 9] gives "... in (?,?)", with
     * slot 1 bound to 1, slot 2 to 5 and slot 3 to 9. Elements must be Long or null; any other
     * type throws ClassCastException while binding. The statement is compiled fresh on every call.
     */
    @Override
    public final int markHardwareModelByIds(ArrayList list) {
        TunesDatabase_Impl db = database;
        StringBuilder builder = InClause.begin(
                db, "UPDATE exceptions SET hardware_model = ? WHERE action_alarm_notification_dismiss in (");
        // The number of placeholders added here must equal the number of ids bound in the loop
        // below, which is list.size(). Otherwise the bind indexes and the SQL fall out of step.
        StringUtil.appendPlaceholders(list.size(), builder);
        builder.append(")");
        SupportSQLiteStatement statement = db.compileStatement(builder.toString());
        // first placeholder is the new hardware_model value, the ids follow
        statement.bindLong(1, 1);
        // Id slots start at 2 because slot 1 already holds the new hardware_model value.
        int index = 2;
        for (Object id : list) {
            // A null element is bound as SQL NULL. Under SQL comparison rules a NULL in an IN list
            // never matches a row, so it changes nothing.
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, (Long) id);
            }
            index++;
        }
        // The transaction wraps only the execution. Compiling and binding have already finished,
        // so errors in those steps happen before it opens.
        db.beginTransaction();
        try {
            int result = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes every row whose action_alarm_notification_dismiss is among the given ids and returns
     * how many rows went. For example, [3, 4, 8] gives "IN (?,?,?)", with slots 1 to 3 bound to 3,
     * 4 and 8.
     */
    @Override
    public final int deleteAllByIds(ArrayList list) {
        TunesDatabase_Impl db = database;
        StringBuilder builder = InClause.begin(
                db, "DELETE FROM exceptions WHERE action_alarm_notification_dismiss IN (");
        StringUtil.appendPlaceholders(list.size(), builder);
        builder.append(")");
        SupportSQLiteStatement statement = db.compileStatement(builder.toString());
        // There is no leading SET value here, unlike markHardwareModelByIds, so the ids begin at
        // slot 1.
        int index = 1;
        for (Object id : list) {
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, (Long) id);
            }
            index++;
        }
        db.beginTransaction();
        try {
            int result = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final int deleteOne(Entity entity) {
        // Casting through Object lets the compiler accept the cast from Entity. At run time it
        // still throws ClassCastException unless the argument is an ExceptionEntity.
        ExceptionEntity entity1 = (ExceptionEntity) (Object) entity;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            int result = this.deleteAdapter.handle(entity1);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the row whose action_alarm_notification_dismiss equals id, or null if there is none.
     * An IN list holding a single bound value matches the same way as plain equality.
     */
    @Override
    public final Payload getExceptionById(long id) {
        // Holds the hardware_model flag as a boolean: 0 becomes false and any other value becomes
        // true.
        boolean z;
        SqlQuery statement = SqlQuery.acquire(1, "SELECT * FROM exceptions WHERE action_alarm_notification_dismiss IN (?)");
        statement.bindLong(1, id);
        this.database.assertNotMainThread();
        ExceptionEntity entity = null;
        Cursor cursor = this.database.query(statement, null);
        try {
            int columnDismiss = com.google.common.util.concurrent.c_2.e(
                    cursor, "action_alarm_notification_dismiss");
            int columnBackups = com.google.common.util.concurrent.c_2.e(cursor, "backups");
            int columnSelectedOrigin = com.google.common.util.concurrent.c_2.e(cursor, "filter_selected_origin");
            int columnGenreId = com.google.common.util.concurrent.c_2.e(cursor, "genre_id");
            int columnAddEventReminder = com.google.common.util.concurrent.c_2.e(cursor, "add_event_reminder");
            int columnAddProgramReminder = com.google.common.util.concurrent.c_2.e(cursor, "add_program_reminder");
            int columnHardwareModel = com.google.common.util.concurrent.c_2.e(cursor, "hardware_model");
            int columnImageId = com.google.common.util.concurrent.c_2.e(cursor, "image_id");
            int columnBreachReport = com.google.common.util.concurrent.c_2.e(cursor, "times");
            // moveToFirst returns false on an empty result, so entity stays null. Only the first
            // row is read, even if more than one row matched.
            if (cursor.moveToFirst()) {
                long eventDismiss = cursor.getLong(columnDismiss);
                // The text columns are checked with isNull so that a stored NULL reaches the
                // entity as a Java null. The numeric columns are read directly.
                String backups = cursor.isNull(columnBackups) ? null : cursor.getString(columnBackups);
                String filterSelectedOrigin = cursor.isNull(columnSelectedOrigin)
                     ? null : cursor.getString(columnSelectedOrigin);
                long genreId = cursor.getLong(columnGenreId);
                long addEventReminder = cursor.getLong(columnAddEventReminder);
                String addProgramReminder = cursor.isNull(columnAddProgramReminder)
                    ? null : cursor.getString(columnAddProgramReminder);
                int hardwareModel = cursor.getInt(columnHardwareModel);
                if (hardwareModel == 0) {
                    z = false;
                } else {
                    z = true;
                }
                int imageId = cursor.getInt(columnImageId);
                typeConverter.getClass();
                ImageType imageType = EnumConverter.toImageType(imageId);
                int breachReport = cursor.getInt(columnBreachReport);
                modeConverter.getClass();
                entity = new ExceptionEntity(
                        eventDismiss, backups, filterSelectedOrigin, genreId,
                        addEventReminder, addProgramReminder, z, imageType,
                        BreachReportConverter.toBreachReport(breachReport));
            }
            // The return happens inside try, so the finally block still closes the cursor and
            // releases the query before the caller gets the entity.
            return entity;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Despite its name, limit is only the row cap: hardware_model is always bound to 0. The method
     * therefore returns unmarked rows, newest add_event_reminder first. For example, limit 20
     * returns at most 20 rows that markHardwareModelByIds has not yet set to 1.
     */
    @Override
    public final List getExceptionsByHardwareModel(int limit) {
        SqlQuery statement = SqlQuery.acquire(
                2, "SELECT * FROM exceptions WHERE hardware_model = ? ORDER BY add_event_reminder DESC LIMIT ?");
        // Slot 1 is the hardware_model filter, fixed at 0. Slot 2 is the LIMIT.
        statement.bindLong(1, 0);
        statement.bindLong(2, limit);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(statement, null);
        try {
            int columnDismiss = com.google.common.util.concurrent.c_2.e(
                    cursor, "action_alarm_notification_dismiss");
            int columnBackups = com.google.common.util.concurrent.c_2.e(cursor, "backups");
            int columnSelectedOrigin = com.google.common.util.concurrent.c_2.e(cursor, "filter_selected_origin");
            int columnGenreId = com.google.common.util.concurrent.c_2.e(cursor, "genre_id");
            int columnAddEventReminder = com.google.common.util.concurrent.c_2.e(cursor, "add_event_reminder");
            int columnAddProgramReminder = com.google.common.util.concurrent.c_2.e(cursor, "add_program_reminder");
            int columnHardwareModel = com.google.common.util.concurrent.c_2.e(cursor, "hardware_model");
            int columnImageId = com.google.common.util.concurrent.c_2.e(cursor, "image_id");
            int columnBreachReport = com.google.common.util.concurrent.c_2.e(cursor, "times");
            // The list is given room for cursor.getCount() rows up front. The loop adds exactly
            // one entity for each row the cursor yields.
            List list = new ArrayList(cursor.getCount());
            // moveToNext starts before the first row, so an empty result skips the loop and an
            // empty list is returned, never null.
            while (cursor.moveToNext()) {
                long eventDismiss = cursor.getLong(columnDismiss);
                String backups = cursor.isNull(columnBackups) ? null : cursor.getString(columnBackups);
                String filterSelectedOrigin = cursor.isNull(columnSelectedOrigin)
                    ? null : cursor.getString(columnSelectedOrigin);
                long genreId = cursor.getLong(columnGenreId);
                long addEventReminder = cursor.getLong(columnAddEventReminder);
                String addProgramReminder = cursor.isNull(columnAddProgramReminder)
                    ? null : cursor.getString(columnAddProgramReminder);
                int hardwareModel = cursor.getInt(columnHardwareModel);
                boolean z;
                if (hardwareModel != 0) {
                    z = true;
                } else {
                    z = false;
                }
                int imageId = cursor.getInt(columnImageId);
                typeConverter.getClass();
                ImageType imageType = EnumConverter.toImageType(imageId);
                int breachReport = cursor.getInt(columnBreachReport);
                modeConverter.getClass();
                list.add(new ExceptionEntity(
                        eventDismiss, backups, filterSelectedOrigin, genreId, addEventReminder,
                        addProgramReminder, z, imageType,
                        BreachReportConverter.toBreachReport(breachReport)));
            }
            return list;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns up to limit rows of any hardware_model state, sorted by add_event_reminder from
     * highest to lowest. Rows with the same add_event_reminder come back in no defined order.
     */
    @Override
    public final List getLatestExceptions(int limit) {
        SqlQuery statement = SqlQuery.acquire(1, "SELECT * FROM exceptions ORDER BY add_event_reminder DESC LIMIT ?");
        statement.bindLong(1, limit);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(statement, null);
        try {
            int columnDismiss = com.google.common.util.concurrent.c_2.e(
                    cursor, "action_alarm_notification_dismiss");
            int columnBackups = com.google.common.util.concurrent.c_2.e(cursor, "backups");
            int columnSelectedOrigin = com.google.common.util.concurrent.c_2.e(cursor, "filter_selected_origin");
            int columnGenreId = com.google.common.util.concurrent.c_2.e(cursor, "genre_id");
            int columnAddEventReminder = com.google.common.util.concurrent.c_2.e(cursor, "add_event_reminder");
            int columnAddProgramReminder = com.google.common.util.concurrent.c_2.e(cursor, "add_program_reminder");
            int columnHardwareModel = com.google.common.util.concurrent.c_2.e(cursor, "hardware_model");
            int columnImageId = com.google.common.util.concurrent.c_2.e(cursor, "image_id");
            int columnBreachReport = com.google.common.util.concurrent.c_2.e(cursor, "times");
            List list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long eventDismiss = cursor.getLong(columnDismiss);
                String backups = cursor.isNull(columnBackups) ? null : cursor.getString(columnBackups);
                String filterSelectedOrigin = cursor.isNull(columnSelectedOrigin)
                    ? null : cursor.getString(columnSelectedOrigin);
                long genreId = cursor.getLong(columnGenreId);
                long addEventReminder = cursor.getLong(columnAddEventReminder);
                String addProgramReminder = cursor.isNull(columnAddProgramReminder)
                    ? null : cursor.getString(columnAddProgramReminder);
                // The same nonzero-means-true mapping as the other reads, written as a single
                // expression.
                boolean hardwareModel = cursor.getInt(columnHardwareModel) != 0;
                int imageId = cursor.getInt(columnImageId);
                typeConverter.getClass();
                ImageType imageType = EnumConverter.toImageType(imageId);
                int breachReport = cursor.getInt(columnBreachReport);
                modeConverter.getClass();
                list.add(new ExceptionEntity(
                        eventDismiss, backups, filterSelectedOrigin, genreId, addEventReminder,
                        addProgramReminder, hardwareModel, imageType,
                        BreachReportConverter.toBreachReport(breachReport)));
            }
            return list;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Runs the inherited BaseDao.loadException inside one transaction, so any database work it
     * does during the call commits or rolls back together. The cast requires the inherited result
     * to be an ExceptionEntity or null. Unlike most methods here, it does not call
     * assertNotMainThread.
     */
    @Override
    public final Payload loadException(int image, String action) {
        this.database.beginTransaction();
        try {
            ExceptionEntity result = (ExceptionEntity) super.loadException(image, action);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The LIMIT argument is bound to the constant 1, so the list holds at most one entity: the
     * matching row with the highest add_event_reminder.
     */
    @Override
    public final List getExceptionsByOriginAndImage(int image, String origin) {
        SqlQuery statement = SqlQuery.acquire(3, "SELECT * FROM exceptions WHERE filter_selected_origin = ? AND image_id = ? ORDER BY add_event_reminder DESC LIMIT ?");
        // A null origin is bound as NULL. In SQL, "filter_selected_origin = NULL" is never true,
        // so a null origin yields an empty list.
        if (origin == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, origin);
        }
        // image is compared as an integer with the stored image_id. It is the same int that reads
        // pass to EnumConverter.toImageType.
        statement.bindLong(2, image);
        statement.bindLong(3, 1);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(statement, null);
        try {
            int columnDismiss = com.google.common.util.concurrent.c_2.e(
                    cursor, "action_alarm_notification_dismiss");
            int columnBackups = com.google.common.util.concurrent.c_2.e(cursor, "backups");
            int columnSelectedOrigin = com.google.common.util.concurrent.c_2.e(cursor, "filter_selected_origin");
            int columnGenreId = com.google.common.util.concurrent.c_2.e(cursor, "genre_id");
            int columnAddEventReminder = com.google.common.util.concurrent.c_2.e(cursor, "add_event_reminder");
            int columnAddProgramReminder = com.google.common.util.concurrent.c_2.e(cursor, "add_program_reminder");
            int columnHardwareModel = com.google.common.util.concurrent.c_2.e(cursor, "hardware_model");
            int columnImageId = com.google.common.util.concurrent.c_2.e(cursor, "image_id");
            int columnBreachReport = com.google.common.util.concurrent.c_2.e(cursor, "times");
            List list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long eventDismiss = cursor.getLong(columnDismiss);
                String backups = cursor.isNull(columnBackups) ? null : cursor.getString(columnBackups);
                String filterSelectedOrigin = cursor.isNull(columnSelectedOrigin)
                    ? null : cursor.getString(columnSelectedOrigin);
                long genreId = cursor.getLong(columnGenreId);
                long addEventReminder = cursor.getLong(columnAddEventReminder);
                String addProgramReminder = cursor.isNull(columnAddProgramReminder)
                    ? null : cursor.getString(columnAddProgramReminder);
                boolean hardwareModel = cursor.getInt(columnHardwareModel) != 0;
                int imageId = cursor.getInt(columnImageId);
                typeConverter.getClass();
                ImageType imageType = EnumConverter.toImageType(imageId);
                int breachReport = cursor.getInt(columnBreachReport);
                modeConverter.getClass();
                list.add(new ExceptionEntity(
                        eventDismiss, backups, filterSelectedOrigin, genreId, addEventReminder,
                        addProgramReminder, hardwareModel, imageType,
                        BreachReportConverter.toBreachReport(breachReport)));
            }
            return list;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Same shape as insertOne, but routed through upsertAdapter. The cast rule and the rollback on
     * failure are the same.
     */
    @Override
    public final long upsertOne(Payload payload) {
        ExceptionEntity entity = (ExceptionEntity) payload;
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            long result = this.upsertAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Among rows with the given origin, picks the one whose genre_id is nearest to targetGenreId.
     * For example, target 10 with stored genre_id values 7, 12 and 15 gives distances 3, 2 and 5,
     * so the row with 12 wins. Equal distances leave the winner undefined, and no matching row
     * returns null.
     */
    @Override
    public final Payload getClosestByOriginAndGenre(long targetGenreId, String origin) {
        boolean z;
        SqlQuery statement = SqlQuery.acquire(
                2, "SELECT * FROM exceptions WHERE filter_selected_origin = ? ORDER BY ABS(genre_id - ?) ASC LIMIT 1");
        // As in getExceptionsByOriginAndImage, binding NULL here means no row can match, so the
        // method returns null.
        if (origin == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, origin);
        }
        // Binding the target as a long keeps the subtraction genre_id - ? in integer arithmetic.
        statement.bindLong(2, targetGenreId);
        this.database.assertNotMainThread();
        ExceptionEntity entity = null;
        Cursor cursor = this.database.query(statement, null);
        try {
            int columnDismiss = com.google.common.util.concurrent.c_2.e(
                    cursor, "action_alarm_notification_dismiss");
            int columnBackups = com.google.common.util.concurrent.c_2.e(cursor, "backups");
            int columnSelectedOrigin = com.google.common.util.concurrent.c_2.e(cursor, "filter_selected_origin");
            int columnGenreId = com.google.common.util.concurrent.c_2.e(cursor, "genre_id");
            int columnAddEventReminder = com.google.common.util.concurrent.c_2.e(cursor, "add_event_reminder");
            int columnAddProgramReminder = com.google.common.util.concurrent.c_2.e(cursor, "add_program_reminder");
            int columnHardwareModel = com.google.common.util.concurrent.c_2.e(cursor, "hardware_model");
            int columnImageId = com.google.common.util.concurrent.c_2.e(cursor, "image_id");
            int columnBreachReport = com.google.common.util.concurrent.c_2.e(cursor, "times");
            if (cursor.moveToFirst()) {
                long eventDismiss = cursor.getLong(columnDismiss);
                String backups = cursor.isNull(columnBackups) ? null : cursor.getString(columnBackups);
                String filterSelectedOrigin = cursor.isNull(columnSelectedOrigin)
                    ? null : cursor.getString(columnSelectedOrigin);
                long genreId = cursor.getLong(columnGenreId);
                long addEventReminder = cursor.getLong(columnAddEventReminder);
                String addProgramReminder = cursor.isNull(columnAddProgramReminder)
                    ? null : cursor.getString(columnAddProgramReminder);
                int hardwareModel = cursor.getInt(columnHardwareModel);
                if (hardwareModel != 0) {
                    z = true;
                } else {
                    z = false;
                }
                int imageId = cursor.getInt(columnImageId);
                typeConverter.getClass();
                ImageType imageType = EnumConverter.toImageType(imageId);
                int breachReport = cursor.getInt(columnBreachReport);
                modeConverter.getClass();
                entity = new ExceptionEntity(
                        eventDismiss, backups, filterSelectedOrigin, genreId,
                        addEventReminder, addProgramReminder, z, imageType,
                        BreachReportConverter.toBreachReport(breachReport));
            }
            return entity;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Same nearest-genre_id search as getClosestByOriginAndGenre, but across the whole table with
     * no origin filter. It returns null only when the table is empty.
     */
    @Override
    public final Payload getClosestByGenre(long genreId) {
        boolean z;
        SqlQuery statement = SqlQuery.acquire(1, "SELECT * FROM exceptions ORDER BY ABS(genre_id - ?) ASC LIMIT 1");
        statement.bindLong(1, genreId);
        this.database.assertNotMainThread();
        ExceptionEntity entity = null;
        Cursor cursor = this.database.query(statement, null);
        try {
            int columnDismiss = com.google.common.util.concurrent.c_2.e(
                    cursor, "action_alarm_notification_dismiss");
            int columnBackups = com.google.common.util.concurrent.c_2.e(cursor, "backups");
            int columnSelectedOrigin = com.google.common.util.concurrent.c_2.e(cursor, "filter_selected_origin");
            int columnGenreId = com.google.common.util.concurrent.c_2.e(cursor, "genre_id");
            int columnAddEventReminder = com.google.common.util.concurrent.c_2.e(cursor, "add_event_reminder");
            int columnAddProgramReminder = com.google.common.util.concurrent.c_2.e(cursor, "add_program_reminder");
            int columnHardwareModel = com.google.common.util.concurrent.c_2.e(cursor, "hardware_model");
            int columnImageId = com.google.common.util.concurrent.c_2.e(cursor, "image_id");
            int columnBreachReport = com.google.common.util.concurrent.c_2.e(cursor, "times");
            if (cursor.moveToFirst()) {
                long eventDismiss = cursor.getLong(columnDismiss);
                String backups = cursor.isNull(columnBackups) ? null : cursor.getString(columnBackups);
                String filterSelectedOrigin = cursor.isNull(columnSelectedOrigin)
                    ? null : cursor.getString(columnSelectedOrigin);
                // Named genreId2 because genreId is already the method parameter. This holds the
                // stored value of the chosen row, not the requested target.
                long genreId2 = cursor.getLong(columnGenreId);
                long addEventReminder = cursor.getLong(columnAddEventReminder);
                String addProgramReminder = cursor.isNull(columnAddProgramReminder)
                    ? null : cursor.getString(columnAddProgramReminder);
                int hardwareModel = cursor.getInt(columnHardwareModel);
                if (hardwareModel != 0) {
                    z = true;
                } else {
                    z = false;
                }
                int imageId = cursor.getInt(columnImageId);
                typeConverter.getClass();
                ImageType imageType = EnumConverter.toImageType(imageId);
                int breachReport = cursor.getInt(columnBreachReport);
                modeConverter.getClass();
                // The entity gets the row's own genre_id, so callers can compare it with the
                // requested one to see how far off the closest match is.
                entity = new ExceptionEntity(
                        eventDismiss, backups, filterSelectedOrigin, genreId2,
                        addEventReminder, addProgramReminder, z, imageType,
                        BreachReportConverter.toBreachReport(breachReport));
            }
            return entity;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
