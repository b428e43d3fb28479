/*
 * Runs the SQL for the equalizer table on a Room database: deletes by one id, by a list of ids or
 * by genre, inserts, replaces and updates rows, sets hardware_model on a list of ids, and reads
 * rows back as EqualizerEntity objects. Each write runs in its own beginTransaction /
 * setTransactionSuccessful / endTransaction block, so a statement that throws leaves the
 * transaction unmarked and endTransaction rolls it back. Fixed statements come from
 * SharedSQLiteStatement objects built once in the constructor and released after each use. The
 * IN-list statements are compiled on every call because their placeholder count follows the list
 * size. Every read maps the same ten columns in the same way.
 */
package app.storage;

import app.db.EntityDeletionOrUpdateAdapter;

import app.sync.model.Payload;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;
import database.SqlQuery;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;
import app.db.InClause;

import converters.EnumConverter;
import dao.BaseDao;
import core.Entity;
import equalizer.EqualizerEntity;
import model.ImageType;
import statements.IndexedStatement;
import app.dub.dao.SequenceDeleteAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each public method overrides a declaration from BaseDao or its supertypes, and each one works
 * through the single database reference held here.
 */
public final class EqualizerDaoImpl extends BaseDao {
    /**
     * Shared by every method: it opens the transactions, runs the queries and compiles the
     * per-call IN-list statements.
     */
    public final TunesDatabase_Impl database;
    /**
     * Writer built with kind 0; insertEqualizer and insertAll both use it.
     */
    public final EqualizerWriter insertAdapter;
    /**
     * Writer built with kind 1; only replaceEqualizer uses it.
     */
    public final EqualizerWriter replaceAdapter;
    /**
     * updateEqualizer returns this adapter's int result from handle unchanged.
     */
    public final SequenceDeleteAdapter updateAdapter;
    public final EnumConverter converter = new EnumConverter(0);
    /**
     * Acquired and released around each deleteById call, with the id bound at position 1.
     */
    public final IndexedStatement deleteByIdStatement;
    /**
     * Acquired and released around each deleteByGenreId call, with the genre id bound at position
     * 1.
     */
    public final IndexedStatement deleteByGenreIdStatement;

    public EqualizerDaoImpl(TunesDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new EqualizerWriter(this, database, 0);
        this.replaceAdapter = new EqualizerWriter(this, database, 1);
        new EntityDeletionOrUpdateAdapter(database, 8);
        this.updateAdapter = new SequenceDeleteAdapter(this, database, 1);
        new IndexedStatement(database, 14);
        new IndexedStatement(database, 15);
        this.deleteByIdStatement = new IndexedStatement(database, 16);
        new IndexedStatement(database, 17);
        new IndexedStatement(database, 18);
        this.deleteByGenreIdStatement = new IndexedStatement(database, 20);
    }

    @Override
    public final int deleteById(long id) {
        RoomDatabase db = this.database;
        // Room's guard against making this blocking call inside a suspending transaction runs
        // before any statement is acquired.
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.deleteByIdStatement;
        // acquire hands out the cached compiled statement when it is free; the release in the
        // finally block gives it back so later calls can reuse it.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // Bound before the transaction opens, so a binding failure never leaves a transaction
        // open.
        statement.bindLong(1, id);
        db.beginTransaction();
        try {
            // If execution throws, db.setTransactionSuccessful() is skipped and only the finally block runs, so the count
            // is returned only after db.setTransactionSuccessful() has succeeded.
            int count = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return count;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; otherwise the delete is
            // rolled back. The statement is released after the transaction ends, on both paths.
            db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    @Override
    public final int deleteByIds(ArrayList ids) {
        TunesDatabase_Impl db = this.database;
        // The SQL text is built per call. The binding loop below fills positions 1 to ids.size(),
        // so the placeholders appended next must match that count.
        StringBuilder builder = InClause.begin(db, "DELETE FROM equalizer WHERE action_alarm_notification_dismiss IN (");
        util.StringUtil.appendPlaceholders(ids.size(), builder);
        builder.append(")");
        // Compiled here and not shared, because the SQL text changes with the list length.
        SupportSQLiteStatement statement = db.compileStatement(builder.toString());
        Iterator iterator = ids.iterator();
        // Positions start at 1. For ids [5, null, 9] the loop binds 5 at 1, NULL at 2 and 9 at 3.
        // A NULL never equals any value under IN, so that entry deletes nothing.
        int index = 1;
        while (iterator.hasNext()) {
            Long id = (Long) iterator.next();
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id.longValue());
            }
            index++;
        }
        // The transaction wraps only the execution; building and binding happen before it opens.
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
    public final int deleteByGenreId(long genreId) {
        // Same acquire, bind, execute and release sequence as deleteById, using the genre
        // statement instead.
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.deleteByGenreIdStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, genreId);
        db.beginTransaction();
        try {
            int count = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    @Override
    public final long insertEqualizer(Payload equalizer) {
        // The cast runs before any transaction opens. Any Payload that is not an EqualizerEntity
        // throws ClassCastException here.
        EqualizerEntity equalizerEntity = (EqualizerEntity) equalizer;
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The rowid returned by the kind-0 writer is handed back only after the transaction is
            // marked successful.
            long rowId = this.insertAdapter.insertAndReturnId(equalizerEntity);
            db.setTransactionSuccessful();
            return rowId;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final long replaceEqualizer(Payload equalizer) {
        EqualizerEntity equalizerEntity = (EqualizerEntity) equalizer;
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Same flow as insertEqualizer, except that the kind-1 writer produces the row.
            long rowId = this.replaceAdapter.insertAndReturnId(equalizerEntity);
            db.setTransactionSuccessful();
            return rowId;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final int updateEqualizer(Entity equalizer) {
        // The cast goes through Object. Any argument that is not an EqualizerEntity throws
        // ClassCastException here, outside the transaction.
        EqualizerEntity equalizerEntity = (EqualizerEntity) (Object) equalizer;
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // If handle throws, the row change is rolled back by endTransaction.
            int count = this.updateAdapter.handle(equalizerEntity);
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final int setHardwareModelForIds(ArrayList ids) {
        TunesDatabase_Impl db = this.database;
        // Built like deleteByIds, except that one placeholder for the SET value comes before the
        // IN list.
        StringBuilder builder = InClause.begin(db, "UPDATE equalizer SET hardware_model = ? WHERE action_alarm_notification_dismiss in (");
        util.StringUtil.appendPlaceholders(ids.size(), builder);
        builder.append(")");
        SupportSQLiteStatement statement = db.compileStatement(builder.toString());
        // hardware_model is always set to 1 here. getByHardwareModel selects rows where it is 0,
        // so rows passed through this method drop out of that method's later results.
        statement.bindLong(1, 1);
        // The ids follow the hardware_model value bound at position 1.
        int index = 2;
        Iterator iterator = ids.iterator();
        // For ids [4, 7] the statement holds three placeholders: 1 at position 1, then 4 at
        // position 2 and 7 at position 3.
        while (iterator.hasNext()) {
            Long id = (Long) iterator.next();
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id.longValue());
            }
            index++;
        }
        db.beginTransaction();
        try {
            // Returns the number of rows changed. Ids with no row, and null ids, add nothing to
            // it.
            int count = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final List insertAll(List equalizers) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failure on any element rolls back
            // the entire batch.
            List rowIds = this.insertAdapter.insertAndReturnIdsList(equalizers);
            db.setTransactionSuccessful();
            return rowIds;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final Payload findByActionId(long actionId) {
        EqualizerEntity equalizerEntity;
        // The 1 reserves one argument slot for the single placeholder; an IN list holding one
        // value acts as an equality test.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM equalizer WHERE action_alarm_notification_dismiss IN (?)");
        query.bindLong(1, actionId);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query, null);
        try {
            // Each column index is obtained once from the cursor and the column name, before the
            // cursor moves, and then reused for the row read.
            int idIndex = com.google.common.util.concurrent.c_2.e(cursor, "action_alarm_notification_dismiss");
            int originIndex = com.google.common.util.concurrent.c_2.e(cursor, "filter_selected_origin");
            int genreIdIndex = com.google.common.util.concurrent.c_2.e(cursor, "genre_id");
            int programReminderIndex = com.google.common.util.concurrent.c_2.e(cursor, "add_program_reminder");
            int artworkIndex = com.google.common.util.concurrent.c_2.e(cursor, "artwork");
            int ignoreIndex = com.google.common.util.concurrent.c_2.e(cursor, "ignore");
            int eventReminderIndex = com.google.common.util.concurrent.c_2.e(cursor, "add_event_reminder");
            int hardwareModelIndex = com.google.common.util.concurrent.c_2.e(cursor, "hardware_model");
            int imageIdIndex = com.google.common.util.concurrent.c_2.e(cursor, "image_id");
            int shareIndex = com.google.common.util.concurrent.c_2.e(cursor, "share");
            // Only the first row is read. When nothing matches, the method returns null instead of
            // throwing.
            if (cursor.moveToFirst()) {
                // Text columns are checked with isNull before getString, while the long and int
                // columns are read without a check. hardware_model becomes true for any non-zero
                // int, and image_id goes through EnumConverter.fromInt.
                equalizerEntity = new EqualizerEntity(cursor.getLong(idIndex), cursor.isNull(originIndex) ? null : cursor.getString(originIndex), cursor.getLong(genreIdIndex), cursor.isNull(programReminderIndex) ? null : cursor.getString(programReminderIndex), cursor.isNull(artworkIndex) ? null : cursor.getString(artworkIndex), cursor.isNull(ignoreIndex) ? null : cursor.getString(ignoreIndex), cursor.getLong(eventReminderIndex), cursor.getInt(hardwareModelIndex) != 0, EnumConverter.fromInt(cursor.getInt(imageIdIndex)), cursor.isNull(shareIndex) ? null : cursor.getString(shareIndex));
            } else {
                equalizerEntity = null;
            }
            return equalizerEntity;
        } finally {
            // The cursor is closed and the query released even when mapping throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Payload findClosestGenre(long find) {
        EqualizerEntity equalizerEntity;
        // Ranks rows by their distance from the argument. For find = 10 and genre_ids 7, 12 and
        // 20, the distances are 3, 2 and 10, so the row with 12 is returned. No second sort key is
        // given, so the SQL fixes no order among tied rows.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM equalizer ORDER BY ABS(genre_id - ?) ASC LIMIT 1");
        query.bindLong(1, find);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query, null);
        try {
            int idIndex = com.google.common.util.concurrent.c_2.e(cursor, "action_alarm_notification_dismiss");
            int originIndex = com.google.common.util.concurrent.c_2.e(cursor, "filter_selected_origin");
            int genreIdIndex = com.google.common.util.concurrent.c_2.e(cursor, "genre_id");
            int programReminderIndex = com.google.common.util.concurrent.c_2.e(cursor, "add_program_reminder");
            int artworkIndex = com.google.common.util.concurrent.c_2.e(cursor, "artwork");
            int ignoreIndex = com.google.common.util.concurrent.c_2.e(cursor, "ignore");
            int eventReminderIndex = com.google.common.util.concurrent.c_2.e(cursor, "add_event_reminder");
            int hardwareModelIndex = com.google.common.util.concurrent.c_2.e(cursor, "hardware_model");
            int imageIdIndex = com.google.common.util.concurrent.c_2.e(cursor, "image_id");
            int shareIndex = com.google.common.util.concurrent.c_2.e(cursor, "share");
            // An empty table yields null.
            if (cursor.moveToFirst()) {
                equalizerEntity = new EqualizerEntity(cursor.getLong(idIndex), cursor.isNull(originIndex) ? null : cursor.getString(originIndex), cursor.getLong(genreIdIndex), cursor.isNull(programReminderIndex) ? null : cursor.getString(programReminderIndex), cursor.isNull(artworkIndex) ? null : cursor.getString(artworkIndex), cursor.isNull(ignoreIndex) ? null : cursor.getString(ignoreIndex), cursor.getLong(eventReminderIndex), cursor.getInt(hardwareModelIndex) != 0, EnumConverter.fromInt(cursor.getInt(imageIdIndex)), cursor.isNull(shareIndex) ? null : cursor.getString(shareIndex));
            } else {
                equalizerEntity = null;
            }
            return equalizerEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Payload findClosestGenreByOrigin(long find, String filterOrigin) {
        EqualizerEntity equalizerEntity;
        SqlQuery query = SqlQuery.acquire(2, "SELECT * FROM equalizer WHERE filter_selected_origin = ? ORDER BY ABS(genre_id - ?) ASC LIMIT 1");
        // A null origin binds NULL. filter_selected_origin = NULL is never true in SQL, so a call
        // with a null origin returns null.
        if (filterOrigin == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, filterOrigin);
        }
        // The genre target goes to position 2 because the origin filter comes first in the SQL
        // text.
        query.bindLong(2, find);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query, null);
        try {
            int idIndex = com.google.common.util.concurrent.c_2.e(cursor, "action_alarm_notification_dismiss");
            int originIndex = com.google.common.util.concurrent.c_2.e(cursor, "filter_selected_origin");
            int genreIdIndex = com.google.common.util.concurrent.c_2.e(cursor, "genre_id");
            int programReminderIndex = com.google.common.util.concurrent.c_2.e(cursor, "add_program_reminder");
            int artworkIndex = com.google.common.util.concurrent.c_2.e(cursor, "artwork");
            int ignoreIndex = com.google.common.util.concurrent.c_2.e(cursor, "ignore");
            int eventReminderIndex = com.google.common.util.concurrent.c_2.e(cursor, "add_event_reminder");
            int hardwareModelIndex = com.google.common.util.concurrent.c_2.e(cursor, "hardware_model");
            int imageIdIndex = com.google.common.util.concurrent.c_2.e(cursor, "image_id");
            int shareIndex = com.google.common.util.concurrent.c_2.e(cursor, "share");
            if (cursor.moveToFirst()) {
                equalizerEntity = new EqualizerEntity(cursor.getLong(idIndex), cursor.isNull(originIndex) ? null : cursor.getString(originIndex), cursor.getLong(genreIdIndex), cursor.isNull(programReminderIndex) ? null : cursor.getString(programReminderIndex), cursor.isNull(artworkIndex) ? null : cursor.getString(artworkIndex), cursor.isNull(ignoreIndex) ? null : cursor.getString(ignoreIndex), cursor.getLong(eventReminderIndex), cursor.getInt(hardwareModelIndex) != 0, EnumConverter.fromInt(cursor.getInt(imageIdIndex)), cursor.isNull(shareIndex) ? null : cursor.getString(shareIndex));
            } else {
                equalizerEntity = null;
            }
            return equalizerEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Payload loadInTransaction(int imageType, String stationId) {
        RoomDatabase db = this.database;
        // Wraps the BaseDao implementation in a transaction, so whatever statements it runs commit
        // or roll back together.
        db.beginTransaction();
        try {
            // The base result is cast to EqualizerEntity, which throws if the base returns another
            // Payload type. In that case endTransaction rolls back.
            EqualizerEntity equalizerEntity = (EqualizerEntity) super.loadInTransaction(imageType, stationId);
            db.setTransactionSuccessful();
            return equalizerEntity;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final List getLatest(int limit) {
        // Rows come newest first by add_event_reminder, and limit caps how many are returned.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM equalizer ORDER BY add_event_reminder DESC LIMIT ?");
        query.bindLong(1, limit);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query, null);
        try {
            int idIndex = com.google.common.util.concurrent.c_2.e(cursor, "action_alarm_notification_dismiss");
            int originIndex = com.google.common.util.concurrent.c_2.e(cursor, "filter_selected_origin");
            int genreIdIndex = com.google.common.util.concurrent.c_2.e(cursor, "genre_id");
            int programReminderIndex = com.google.common.util.concurrent.c_2.e(cursor, "add_program_reminder");
            int artworkIndex = com.google.common.util.concurrent.c_2.e(cursor, "artwork");
            int ignoreIndex = com.google.common.util.concurrent.c_2.e(cursor, "ignore");
            int eventReminderIndex = com.google.common.util.concurrent.c_2.e(cursor, "add_event_reminder");
            int hardwareModelIndex = com.google.common.util.concurrent.c_2.e(cursor, "hardware_model");
            int imageIdIndex = com.google.common.util.concurrent.c_2.e(cursor, "image_id");
            int shareIndex = com.google.common.util.concurrent.c_2.e(cursor, "share");
            // Presized to the cursor's row count, because every row becomes exactly one element.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // moveToNext starts before the first row, so every row is visited. An empty result
            // gives an empty list, never null.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String origin = cursor.isNull(originIndex) ? null : cursor.getString(originIndex);
                long genreId = cursor.getLong(genreIdIndex);
                String programReminder = cursor.isNull(programReminderIndex) ? null : cursor.getString(programReminderIndex);
                String artwork = cursor.isNull(artworkIndex) ? null : cursor.getString(artworkIndex);
                String ignore = cursor.isNull(ignoreIndex) ? null : cursor.getString(ignoreIndex);
                long eventReminder = cursor.getLong(eventReminderIndex);
                boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0;
                ImageType imageType = EnumConverter.fromInt(cursor.getInt(imageIdIndex));
                String share = cursor.isNull(shareIndex) ? null : cursor.getString(shareIndex);
                arrayList.add(new EqualizerEntity(id, origin, genreId, programReminder, artwork, ignore, eventReminder, hardwareModel, imageType, share));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final List getByOriginAndImage(int imageId, String filterOrigin) {
        // A null origin follows the same NULL-comparison rule as findClosestGenreByOrigin, so it
        // yields an empty list.
        SqlQuery query = SqlQuery.acquire(3, "SELECT * FROM equalizer WHERE filter_selected_origin = ? AND image_id = ? ORDER BY add_event_reminder DESC LIMIT ?");
        if (filterOrigin == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, filterOrigin);
        }
        query.bindLong(2, imageId);
        // LIMIT is bound to 1 no matter what the caller passes, so the list holds at most the one
        // matching row with the largest add_event_reminder.
        query.bindLong(3, 1);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query, null);
        try {
            int idIndex = com.google.common.util.concurrent.c_2.e(cursor, "action_alarm_notification_dismiss");
            int originIndex = com.google.common.util.concurrent.c_2.e(cursor, "filter_selected_origin");
            int genreIdIndex = com.google.common.util.concurrent.c_2.e(cursor, "genre_id");
            int programReminderIndex = com.google.common.util.concurrent.c_2.e(cursor, "add_program_reminder");
            int artworkIndex = com.google.common.util.concurrent.c_2.e(cursor, "artwork");
            int ignoreIndex = com.google.common.util.concurrent.c_2.e(cursor, "ignore");
            int eventReminderIndex = com.google.common.util.concurrent.c_2.e(cursor, "add_event_reminder");
            int hardwareModelIndex = com.google.common.util.concurrent.c_2.e(cursor, "hardware_model");
            int imageIdIndex = com.google.common.util.concurrent.c_2.e(cursor, "image_id");
            int shareIndex = com.google.common.util.concurrent.c_2.e(cursor, "share");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String origin = cursor.isNull(originIndex) ? null : cursor.getString(originIndex);
                long genreId = cursor.getLong(genreIdIndex);
                String programReminder = cursor.isNull(programReminderIndex) ? null : cursor.getString(programReminderIndex);
                String artwork = cursor.isNull(artworkIndex) ? null : cursor.getString(artworkIndex);
                String ignore = cursor.isNull(ignoreIndex) ? null : cursor.getString(ignoreIndex);
                long eventReminder = cursor.getLong(eventReminderIndex);
                boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0;
                ImageType imageType = EnumConverter.fromInt(cursor.getInt(imageIdIndex));
                String share = cursor.isNull(shareIndex) ? null : cursor.getString(shareIndex);
                arrayList.add(new EqualizerEntity(id, origin, genreId, programReminder, artwork, ignore, eventReminder, hardwareModel, imageType, share));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** Newest rows whose hardware_model flag is unset. */
    @Override
    public final List getByHardwareModel(int limit) {
        SqlQuery query = SqlQuery.acquire(2, "SELECT * FROM equalizer WHERE hardware_model = ? ORDER BY add_event_reminder DESC LIMIT ?");
        // The 0 selects rows whose flag is unset; the caller's limit takes position 2.
        query.bindLong(1, 0);
        // With limit 2 and unflagged rows whose add_event_reminder values are 5, 9 and 7, the rows
        // with 9 and 7 come back in that order.
        query.bindLong(2, limit);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = db.query(query, null);
        try {
            int idIndex = com.google.common.util.concurrent.c_2.e(cursor, "action_alarm_notification_dismiss");
            int originIndex = com.google.common.util.concurrent.c_2.e(cursor, "filter_selected_origin");
            int genreIdIndex = com.google.common.util.concurrent.c_2.e(cursor, "genre_id");
            int programReminderIndex = com.google.common.util.concurrent.c_2.e(cursor, "add_program_reminder");
            int artworkIndex = com.google.common.util.concurrent.c_2.e(cursor, "artwork");
            int ignoreIndex = com.google.common.util.concurrent.c_2.e(cursor, "ignore");
            int eventReminderIndex = com.google.common.util.concurrent.c_2.e(cursor, "add_event_reminder");
            int hardwareModelIndex = com.google.common.util.concurrent.c_2.e(cursor, "hardware_model");
            int imageIdIndex = com.google.common.util.concurrent.c_2.e(cursor, "image_id");
            int shareIndex = com.google.common.util.concurrent.c_2.e(cursor, "share");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String origin = cursor.isNull(originIndex) ? null : cursor.getString(originIndex);
                long genreId = cursor.getLong(genreIdIndex);
                String programReminder = cursor.isNull(programReminderIndex) ? null : cursor.getString(programReminderIndex);
                String artwork = cursor.isNull(artworkIndex) ? null : cursor.getString(artworkIndex);
                String ignore = cursor.isNull(ignoreIndex) ? null : cursor.getString(ignoreIndex);
                long eventReminder = cursor.getLong(eventReminderIndex);
                boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0;
                ImageType imageType = EnumConverter.fromInt(cursor.getInt(imageIdIndex));
                String share = cursor.isNull(shareIndex) ? null : cursor.getString(shareIndex);
                arrayList.add(new EqualizerEntity(id, origin, genreId, programReminder, artwork, ignore, eventReminder, hardwareModel, imageType, share));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
