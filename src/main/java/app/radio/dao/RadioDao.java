/*
 * Reads and writes rows of the radio table through Room, turning each cursor row into a
 * RadioEntity and each write into a transaction. Writes go through the insertion adapters, the
 * delete adapter, the two shared DeleteQuery statements, or SQL built per call with one
 * placeholder per id. Reads acquire a SqlQuery, bind its arguments, walk the cursor and release
 * both cursor and query in finally. All row mapping reads the same nine columns and converts
 * image_id through EnumConverter. Every write wraps its statement in begin,
 * setTransactionSuccessful and end, so an exception before setTransactionSuccessful leaves the
 * table unchanged.
 */
package app.radio.dao;

import app.db.EntityDeletionOrUpdateAdapter;
import app.dub.dao.SequenceDeleteAdapter;
import app.sync.model.Payload;

import model.ImageType;

import entity.RadioEntity;

import dao.BaseDao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import database.SqlQuery;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;
import com.google.common.util.concurrent.c_2;
import app.db.InClause;

import util.StringUtil;

import core.Entity;

import converters.EnumConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RadioDao extends BaseDao {
    /**
     * Database every statement in this class runs against, and the owner of the transaction each
     * write opens.
     */
    public final TunesDatabase_Impl __db;
    /**
     * Adapter built with mode 0, used by insert and upsertAll.
     */
    public final RadioInsertionAdapter __insertAdapterOfRadioEntity;
    /**
     * Adapter built with mode 1, used only by replace; it is the same class as the insert adapter
     * and differs only by that constructor argument.
     */
    public final RadioInsertionAdapter __replaceAdapterOfRadioEntity;
    /**
     * Delete adapter used by delete(Entity); its count is what that method returns.
     */
    public final SequenceDeleteAdapter __deleteAdapterOfRadioEntity;
    /**
     * Shared statement for variant 1 (add_event_reminder < ?), acquired and released around each
     * deleteOlderThan call.
     */
    public final DeleteQuery __preparedStmtOfDeleteOlderThan;
    /**
     * Shared statement for variant 4, which also requires hardware_model = 1.
     */
    public final DeleteQuery __preparedStmtOfDeleteOlderThanForHardware;
    /**
     * The instance is only touched before each static toImageType call; the conversion itself is
     * called on the class.
     */
    public final EnumConverter __converter = new EnumConverter(0);
    /**
     * Creates all adapters and DeleteQuery statements up front so later calls only bind and run
     * them; of the statements, only variants 1 and 4 are kept in fields.
     */
    public RadioDao(TunesDatabase_Impl __db) {
        this.__db = __db;
        __insertAdapterOfRadioEntity = new RadioInsertionAdapter(this, __db, 0);
        __replaceAdapterOfRadioEntity = new RadioInsertionAdapter(this, __db, 1);
        new EntityDeletionOrUpdateAdapter(__db, 11);
        __deleteAdapterOfRadioEntity = new SequenceDeleteAdapter(this, __db, 4);
        new DeleteQuery(__db, 5);
        new DeleteQuery(__db, 0);
        __preparedStmtOfDeleteOlderThan = new DeleteQuery(__db, 1);
        new DeleteQuery(__db, 2);
        new DeleteQuery(__db, 3);
        __preparedStmtOfDeleteOlderThanForHardware = new DeleteQuery(__db, 4);
    }
    @Override
    public final int deleteOlderThan(long threshold) {
        // Room check made before any statement is acquired, so a failure here leaves nothing to
        // release.
        __db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = __preparedStmtOfDeleteOlderThan;
        // The shared statement is reused across calls, so it must go back through release in
        // finally even when the delete throws.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // Comparison is strict: with threshold 1000, a row whose add_event_reminder is 1000 stays
        // and one at 999 is removed.
        statement.bindLong(1, threshold);
        __db.beginTransaction();
        try {
            // Number of rows removed, 0 when no row is older.
            int count = statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
            sharedStatement.release(statement);
        }
    }
    /**
     * Inserts the whole list in one transaction and returns the id list the mode-0 adapter
     * produces; if any insert throws, endTransaction runs without success and none of the list is
     * kept.
     */
    @Override
    public final List upsertAll(List list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            List ids = __insertAdapterOfRadioEntity.insertAndReturnIdsList(list);
            __db.setTransactionSuccessful();
            return ids;
        } finally {
            __db.endTransaction();
        }
    }
    /**
     * The cast makes any Payload other than RadioEntity throw ClassCastException before the
     * transaction starts; the returned id comes from the mode-0 adapter.
     */
    @Override
    public final long insert(Payload payload) {
        RadioEntity radio = (RadioEntity) payload;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long id = __insertAdapterOfRadioEntity.insertAndReturnId(radio);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }
    /**
     * Returns up to limit rows, newest add_event_reminder first; an empty table gives an empty
     * list, never null.
     */
    @Override
    public final List getLatest(int limit) {
        // Each SqlQuery acquired here is released in finally, after the cursor is closed.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM radio ORDER BY add_event_reminder DESC LIMIT ?");
        query.bindLong(1, limit);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = __db.query(query, null);
        try {
            int dismissIndex = c_2.e(cursor, "action_alarm_notification_dismiss");
            int originIndex = c_2.e(cursor, "filter_selected_origin");
            int genreIndex = c_2.e(cursor, "genre_id");
            int sleepIndex = c_2.e(cursor, "sleep");
            int preferencesIndex = c_2.e(cursor, "preferences");
            int eventReminderIndex = c_2.e(cursor, "add_event_reminder");
            int programReminderIndex = c_2.e(cursor, "add_program_reminder");
            int hardwareModelIndex = c_2.e(cursor, "hardware_model");
            int imageIndex = c_2.e(cursor, "image_id");
            // Capacity is the row count, so the list does not grow while it fills.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(dismissIndex);
                // Text columns are checked with isNull and map NULL to null; the long and int
                // columns are read without that check.
                String radioOrigin = cursor.isNull(originIndex) ? null : cursor.getString(originIndex);
                long genreId = cursor.getLong(genreIndex);
                String sleep = cursor.isNull(sleepIndex) ? null : cursor.getString(sleepIndex);
                String preferences = cursor.isNull(preferencesIndex) ? null : cursor.getString(preferencesIndex);
                long eventReminder = cursor.getLong(eventReminderIndex);
                String programReminder = cursor.isNull(programReminderIndex) ? null : cursor.getString(programReminderIndex);
                // SQLite has no boolean type, so hardware_model is stored as an integer and any
                // non-zero value reads as true.
                boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0;
                int imageId = cursor.getInt(imageIndex);
                __converter.getClass();
                // image_id is stored as an int and turned back into an ImageType here.
                ImageType imageType = EnumConverter.toImageType(imageId);
                // Column action_alarm_notification_dismiss fills the first constructor argument,
                // the same column deleteByIds, setHardwareModelForIds and findByDismissId match
                // on.
                arrayList.add(new RadioEntity(id, radioOrigin, genreId, sleep, preferences, eventReminder, programReminder, hardwareModel, imageType));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
    /**
     * Builds the DELETE text per call because the IN list needs one placeholder per id, then binds
     * each id by position from 1. Example: ids [5, null, 9] gives three placeholders bound 5, NULL
     * and 9; a comparison with NULL is never true in SQL, so at most the rows with 5 and 9 are
     * deleted.
     */
    @Override
    public final int deleteByIds(ArrayList ids) {
        StringBuilder stringBuilder = InClause.begin(__db, "DELETE FROM radio WHERE action_alarm_notification_dismiss IN (");
        StringUtil.appendPlaceholders(ids.size(), stringBuilder);
        stringBuilder.append(")");
        String sql = stringBuilder.toString();
        // Compiled fresh on each call rather than shared, because the text changes with the number
        // of ids.
        SupportSQLiteStatement statement = __db.compileStatement(sql);
        int index = 1;
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            Long id = (Long) iterator.next();
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id);
            }
            index++;
        }
        __db.beginTransaction();
        try {
            // Returns how many rows matched any bound id; ids with no row add nothing to the
            // count.
            int count = statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
        }
    }
    /**
     * Returns the first row whose action_alarm_notification_dismiss equals dismissId, or null when
     * none matches; the single ? in IN (?) makes it an equality test.
     */
    @Override
    public final Payload findByDismissId(long dismissId) {
        boolean flag = true;
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM radio WHERE action_alarm_notification_dismiss IN (?)");
        query.bindLong(1, dismissId);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = __db.query(query, null);
        try {
            int dismissIndex = c_2.e(cursor, "action_alarm_notification_dismiss");
            int originIndex = c_2.e(cursor, "filter_selected_origin");
            int genreIndex = c_2.e(cursor, "genre_id");
            int sleepIndex = c_2.e(cursor, "sleep");
            int preferencesIndex = c_2.e(cursor, "preferences");
            int eventReminderIndex = c_2.e(cursor, "add_event_reminder");
            int programReminderIndex = c_2.e(cursor, "add_program_reminder");
            int hardwareModelIndex = c_2.e(cursor, "hardware_model");
            int imageIndex = c_2.e(cursor, "image_id");
            RadioEntity radioEntity = null;
            // moveToFirst is false on an empty cursor, which leaves radioEntity null.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(dismissIndex);
                String radioOrigin = cursor.isNull(originIndex) ? null : cursor.getString(originIndex);
                long genreId = cursor.getLong(genreIndex);
                String sleep = cursor.isNull(sleepIndex) ? null : cursor.getString(sleepIndex);
                String preferences = cursor.isNull(preferencesIndex) ? null : cursor.getString(preferencesIndex);
                long eventReminder = cursor.getLong(eventReminderIndex);
                String programReminder = cursor.isNull(programReminderIndex) ? null : cursor.getString(programReminderIndex);
                // flag is always true, so this is the same non-zero test as in getLatest.
                boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0 ? flag : false;
                int imageId = cursor.getInt(imageIndex);
                __converter.getClass();
                ImageType imageType = EnumConverter.toImageType(imageId);
                radioEntity = new RadioEntity(id, radioOrigin, genreId, sleep, preferences, eventReminder, programReminder, hardwareModel, imageType);
            }
            return radioEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }
    /**
     * Runs the inherited lookup inside one transaction, so whatever statements it issues commit
     * together or, on an exception, roll back together.
     */
    @Override
    public final Payload findBySearch(int image, String origin) {
        __db.beginTransaction();
        try {
            Payload payload = super.findBySearch(image, origin);
            __db.setTransactionSuccessful();
            return payload;
        } finally {
            __db.endTransaction();
        }
    }
    /**
     * The cast through Object accepts any Entity at compile time; a non-RadioEntity fails with
     * ClassCastException before any transaction begins.
     */
    @Override
    public final int delete(Entity entity) {
        RadioEntity radio = (RadioEntity) (Object) entity;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter's count is returned unchanged once the transaction is marked successful.
            int count = __deleteAdapterOfRadioEntity.handle(radio);
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
        }
    }
    /**
     * Sets hardware_model to 1 on every row whose action_alarm_notification_dismiss is in ids and
     * returns how many rows changed.
     */
    @Override
    public final int setHardwareModelForIds(ArrayList ids) {
        StringBuilder stringBuilder = InClause.begin(__db, "UPDATE radio SET hardware_model = ? WHERE action_alarm_notification_dismiss in (");
        StringUtil.appendPlaceholders(ids.size(), stringBuilder);
        stringBuilder.append(")");
        String sql = stringBuilder.toString();
        SupportSQLiteStatement statement = __db.compileStatement(sql);
        // Placeholder 1 is the SET value, so ids are bound from index 2. Example: ids [4, 7] binds
        // 1 to 1, 2 to 4 and 3 to 7.
        int index = 2;
        statement.bindLong(1, 1);
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            Long id = (Long) iterator.next();
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id);
            }
            index++;
        }
        __db.beginTransaction();
        try {
            int count = statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns up to limit rows whose hardware_model is 0, newest add_event_reminder first, so rows
     * set to 1 by setHardwareModelForIds are left out.
     */
    @Override
    public final List getByHardwareModel(int limit) {
        SqlQuery query = SqlQuery.acquire(2, "SELECT * FROM radio WHERE hardware_model = ? ORDER BY add_event_reminder DESC LIMIT ?");
        // The hardware_model value is fixed at 0 here, not taken from a parameter.
        query.bindLong(1, 0);
        query.bindLong(2, limit);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = __db.query(query, null);
        try {
            int dismissIndex = c_2.e(cursor, "action_alarm_notification_dismiss");
            int originIndex = c_2.e(cursor, "filter_selected_origin");
            int genreIndex = c_2.e(cursor, "genre_id");
            int sleepIndex = c_2.e(cursor, "sleep");
            int preferencesIndex = c_2.e(cursor, "preferences");
            int eventReminderIndex = c_2.e(cursor, "add_event_reminder");
            int programReminderIndex = c_2.e(cursor, "add_program_reminder");
            int hardwareModelIndex = c_2.e(cursor, "hardware_model");
            int imageIndex = c_2.e(cursor, "image_id");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(dismissIndex);
                String radioOrigin = cursor.isNull(originIndex) ? null : cursor.getString(originIndex);
                long genreId = cursor.getLong(genreIndex);
                String sleep = cursor.isNull(sleepIndex) ? null : cursor.getString(sleepIndex);
                String preferences = cursor.isNull(preferencesIndex) ? null : cursor.getString(preferencesIndex);
                long eventReminder = cursor.getLong(eventReminderIndex);
                String programReminder = cursor.isNull(programReminderIndex) ? null : cursor.getString(programReminderIndex);
                boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0;
                int imageId = cursor.getInt(imageIndex);
                __converter.getClass();
                ImageType imageType = EnumConverter.toImageType(imageId);
                arrayList.add(new RadioEntity(id, radioOrigin, genreId, sleep, preferences, eventReminder, programReminder, hardwareModel, imageType));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same flow as deleteOlderThan but through variant 4, so only rows with hardware_model = 1 and
     * add_event_reminder below threshold are removed.
     */
    @Override
    public final int deleteOlderThanForHardware(long threshold) {
        __db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = __preparedStmtOfDeleteOlderThanForHardware;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, threshold);
        __db.beginTransaction();
        try {
            int count = statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    /**
     * Returns the row whose genre_id is nearest to genre, or null for an empty table. Example:
     * genre 10 with rows at 7 and 12 gives distances 3 and 2, so the row at 12 is returned; among
     * equal distances this query fixes no order.
     */
    @Override
    public final Payload findClosestGenre(long genre) {
        boolean flag = true;
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM radio ORDER BY ABS(genre_id - ?) ASC LIMIT 1");
        query.bindLong(1, genre);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = __db.query(query, null);
        try {
            int dismissIndex = c_2.e(cursor, "action_alarm_notification_dismiss");
            int originIndex = c_2.e(cursor, "filter_selected_origin");
            int genreIndex = c_2.e(cursor, "genre_id");
            int sleepIndex = c_2.e(cursor, "sleep");
            int preferencesIndex = c_2.e(cursor, "preferences");
            int eventReminderIndex = c_2.e(cursor, "add_event_reminder");
            int programReminderIndex = c_2.e(cursor, "add_program_reminder");
            int hardwareModelIndex = c_2.e(cursor, "hardware_model");
            int imageIndex = c_2.e(cursor, "image_id");
            RadioEntity radioEntity = null;
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(dismissIndex);
                String radioOrigin = cursor.isNull(originIndex) ? null : cursor.getString(originIndex);
                long genreId = cursor.getLong(genreIndex);
                String sleep = cursor.isNull(sleepIndex) ? null : cursor.getString(sleepIndex);
                String preferences = cursor.isNull(preferencesIndex) ? null : cursor.getString(preferencesIndex);
                long eventReminder = cursor.getLong(eventReminderIndex);
                String programReminder = cursor.isNull(programReminderIndex) ? null : cursor.getString(programReminderIndex);
                boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0 ? flag : false;
                int imageId = cursor.getInt(imageIndex);
                __converter.getClass();
                ImageType imageType = EnumConverter.toImageType(imageId);
                radioEntity = new RadioEntity(id, radioOrigin, genreId, sleep, preferences, eventReminder, programReminder, hardwareModel, imageType);
            }
            return radioEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same nearest-genre search limited to one filter_selected_origin. A null origin is bound as
     * SQL NULL, and since = NULL is never true, the method then returns null.
     */
    @Override
    public final Payload findClosestGenreByOrigin(long genre, String origin) {
        SqlQuery query = SqlQuery.acquire(2, "SELECT * FROM radio WHERE filter_selected_origin = ? ORDER BY ABS(genre_id - ?) ASC LIMIT 1");
        boolean flag = true;
        if (origin == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, origin);
        }
        query.bindLong(2, genre);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = __db.query(query, null);
        try {
            int dismissIndex = c_2.e(cursor, "action_alarm_notification_dismiss");
            int originIndex = c_2.e(cursor, "filter_selected_origin");
            int genreIndex = c_2.e(cursor, "genre_id");
            int sleepIndex = c_2.e(cursor, "sleep");
            int preferencesIndex = c_2.e(cursor, "preferences");
            int eventReminderIndex = c_2.e(cursor, "add_event_reminder");
            int programReminderIndex = c_2.e(cursor, "add_program_reminder");
            int hardwareModelIndex = c_2.e(cursor, "hardware_model");
            int imageIndex = c_2.e(cursor, "image_id");
            RadioEntity radioEntity = null;
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(dismissIndex);
                String radioOrigin = cursor.isNull(originIndex) ? null : cursor.getString(originIndex);
                long genreId = cursor.getLong(genreIndex);
                String sleep = cursor.isNull(sleepIndex) ? null : cursor.getString(sleepIndex);
                String preferences = cursor.isNull(preferencesIndex) ? null : cursor.getString(preferencesIndex);
                long eventReminder = cursor.getLong(eventReminderIndex);
                String programReminder = cursor.isNull(programReminderIndex) ? null : cursor.getString(programReminderIndex);
                boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0 ? flag : false;
                int imageId = cursor.getInt(imageIndex);
                __converter.getClass();
                ImageType imageType = EnumConverter.toImageType(imageId);
                radioEntity = new RadioEntity(id, radioOrigin, genreId, sleep, preferences, eventReminder, programReminder, hardwareModel, imageType);
            }
            return radioEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Lists rows matching both origin and image_id, newest first; a null origin gives an empty
     * list for the same reason as in findClosestGenreByOrigin.
     */
    @Override
    public final List getRadiosByOriginAndImage(int image, String origin) {
        SqlQuery query = SqlQuery.acquire(3, "SELECT * FROM radio WHERE filter_selected_origin = ? AND image_id = ? ORDER BY add_event_reminder DESC LIMIT ?");
        if (origin == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, origin);
        }
        query.bindLong(2, image);
        // The LIMIT is bound to 1, so the returned list holds at most one entity.
        query.bindLong(3, 1);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = __db.query(query, null);
        try {
            int dismissIndex = c_2.e(cursor, "action_alarm_notification_dismiss");
            int originIndex = c_2.e(cursor, "filter_selected_origin");
            int genreIndex = c_2.e(cursor, "genre_id");
            int sleepIndex = c_2.e(cursor, "sleep");
            int preferencesIndex = c_2.e(cursor, "preferences");
            int eventReminderIndex = c_2.e(cursor, "add_event_reminder");
            int programReminderIndex = c_2.e(cursor, "add_program_reminder");
            int hardwareModelIndex = c_2.e(cursor, "hardware_model");
            int imageIndex = c_2.e(cursor, "image_id");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(dismissIndex);
                String radioOrigin = cursor.isNull(originIndex) ? null : cursor.getString(originIndex);
                long genreId = cursor.getLong(genreIndex);
                String sleep = cursor.isNull(sleepIndex) ? null : cursor.getString(sleepIndex);
                String preferences = cursor.isNull(preferencesIndex) ? null : cursor.getString(preferencesIndex);
                long eventReminder = cursor.getLong(eventReminderIndex);
                String programReminder = cursor.isNull(programReminderIndex) ? null : cursor.getString(programReminderIndex);
                boolean hardwareModel = cursor.getInt(hardwareModelIndex) != 0;
                int imageId = cursor.getInt(imageIndex);
                __converter.getClass();
                ImageType imageType = EnumConverter.toImageType(imageId);
                arrayList.add(new RadioEntity(id, radioOrigin, genreId, sleep, preferences, eventReminder, programReminder, hardwareModel, imageType));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Like insert, but through the adapter built with mode 1; the cast and transaction handling
     * are the same.
     */
    @Override
    public final long replace(Payload payload) {
        RadioEntity radio = (RadioEntity) payload;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long id = __replaceAdapterOfRadioEntity.insertAndReturnId(radio);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }
}
