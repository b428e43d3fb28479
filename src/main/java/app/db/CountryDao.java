package app.db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;
import converter.BreachReportConverter;
import com.google.common.util.concurrent.c_2;

import core.Entity;

import dao.BaseDao;

import androidx.room.RoomDatabase;
import database.SqlQuery;

import app.sync.model.Payload;

import model.CountryEntity;


import util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Data access for the countries table. Writes and single-statement reads call assertNotMainThread
 * first. Writes run between beginTransaction and endTransaction, and setTransactionSuccessful is
 * reached only when the work returns without throwing.
 */
public final class CountryDao extends BaseDao {
    public final BreachReportConverter cache = new BreachReportConverter(6);
    public final TunesDatabase_Impl database;
    public final EntityInsertAdapter insertAdapter;
    public final EntityInsertAdapter insertOrReplaceAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Index 2 selects "DELETE FROM countries WHERE add_event_reminder < ?", which deleteOlderThan
     * executes.
     */
    public final SharedSqlStatement deleteOlderThanStatement;

    @Override
    public final List getList(int index, String key) {
        RoomDatabase db = this.database;
        db.beginTransaction();
        try {
            List list = getWithLimit(1);
            db.setTransactionSuccessful();
            return list;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final Payload getEntity(int index, String key) {
        RoomDatabase db = this.database;
        db.beginTransaction();
        try {
            CountryEntity countryEntity = (CountryEntity) super.getEntity(index, key);
            db.setTransactionSuccessful();
            return countryEntity;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adapter index 0 backs insert and insertAll, and index 1 backs insertOrReplace. Swapping them
     * changes which methods replace existing rows.
     */
    public CountryDao(TunesDatabase_Impl tunesDatabase) {
        this.database = tunesDatabase;
        this.insertAdapter = new EntityInsertAdapter(tunesDatabase, 0);
        this.insertOrReplaceAdapter = new EntityInsertAdapter(tunesDatabase, 1);
        new EntityDeletionOrUpdateAdapter(tunesDatabase, 0);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(tunesDatabase, 1);
        new SharedSqlStatement(tunesDatabase, 0);
        new SharedSqlStatement(tunesDatabase, 1);
        this.deleteOlderThanStatement = new SharedSqlStatement(tunesDatabase, 2);
        new SharedSqlStatement(tunesDatabase, 3);
        new SharedSqlStatement(tunesDatabase, 4);
    }

    /**
     * The comparison is strict. With threshold 100, a row at 99 is deleted and a row at 100 is
     * kept. Returns the number of rows removed.
     */
    @Override
    public final int deleteOlderThan(long threshold) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        SharedSqlStatement sharedSqlStatement = this.deleteOlderThanStatement;
        // The statement taken here must go back through release(), which the finally block does
        // after endTransaction, including when execution throws.
        SupportSQLiteStatement statement = sharedSqlStatement.acquire();
        statement.bindLong(1, threshold);
        db.beginTransaction();
        try {
            int count = statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
            sharedSqlStatement.release(statement);
        }
    }

    /**
     * The whole list goes through one transaction. An exception from the adapter skips
     * setTransactionSuccessful for every element, not just the failing one.
     */
    @Override
    public final List insertAll(List list) {
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            List<Long> result = this.insertAdapter.insertAndReturnIdsList(list);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final long insert(Payload tuneInDbEntity) {
        CountryEntity countryEntity = (CountryEntity) tuneInDbEntity;
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            long id = this.insertAdapter.insertAndReturnId(countryEntity);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns at most limit rows in no specified order, since the query has no ORDER BY. In SQLite
     * a negative LIMIT means no limit.
     */
    @Override
    public final List getWithLimit(int limit) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM countries LIMIT ?");
        query.bindLong(1, limit);
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        Cursor cursor = db.query(query, null);
        try {
            // Columns are looked up by name, so the order of columns returned by SELECT * does not
            // matter.
            int actionAlarmNotificationDismissIndex = c_2.e(cursor, "action_alarm_notification_dismiss");
            int customRadiosIndex = c_2.e(cursor, "custom_radios");
            int artistDisplayNameIndex = c_2.e(cursor, "artist_display_name");
            int extraCalendarIdIndex = c_2.e(cursor, "extra_calendar_id");
            int errorDescriptionIndex = c_2.e(cursor, "error_description");
            int alarmStartIndex = c_2.e(cursor, "alarm_start");
            int artistArtworkIndex = c_2.e(cursor, "artist_artwork");
            int teamNameIndex = c_2.e(cursor, "team_name");
            int artistNameIndex = c_2.e(cursor, "artist_name");
            int countryPreferencesIndex = c_2.e(cursor, "country_preferences");
            int countryStationIndex = c_2.e(cursor, "country_station");
            int countryTypeIndex = c_2.e(cursor, "country_type");
            int addEventReminderIndex = c_2.e(cursor, "add_event_reminder");
            int addProgramReminderIndex = c_2.e(cursor, "add_program_reminder");
            int rateYesIndex = c_2.e(cursor, "rate_yes");
            // The cursor's row count sizes the list up front. An empty table gives an empty list,
            // never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text columns are checked with isNull and passed on as null. Numeric columns are
                // read directly. country_station and country_type become true for any nonzero
                // value, so 2 maps to true as well as 1.
                arrayList.add(new CountryEntity(cursor.getLong(actionAlarmNotificationDismissIndex), cursor.isNull(customRadiosIndex) ? null : cursor.getString(customRadiosIndex), cursor.isNull(artistDisplayNameIndex) ? null : cursor.getString(artistDisplayNameIndex), cursor.isNull(extraCalendarIdIndex) ? null : cursor.getString(extraCalendarIdIndex), cursor.isNull(errorDescriptionIndex) ? null : cursor.getString(errorDescriptionIndex), cursor.isNull(alarmStartIndex) ? null : cursor.getString(alarmStartIndex), cursor.isNull(artistArtworkIndex) ? null : cursor.getString(artistArtworkIndex), cursor.isNull(teamNameIndex) ? null : cursor.getString(teamNameIndex), cursor.getInt(artistNameIndex), cursor.isNull(countryPreferencesIndex) ? null : cursor.getString(countryPreferencesIndex), cursor.getInt(countryStationIndex) != 0, cursor.getInt(countryTypeIndex) != 0, cursor.getLong(addEventReminderIndex), cursor.isNull(addProgramReminderIndex) ? null : cursor.getString(addProgramReminderIndex), cursor.isNull(rateYesIndex) ? null : cursor.getString(rateYesIndex)));
            }
            return arrayList;
        } finally {
            // Closing the cursor before releasing the query holds on every path, including a
            // failure while mapping a row.
            cursor.close();
            query.release();
        }
    }

    /**
     * Looks up by action_alarm_notification_dismiss. Returns null when no row matches. Only the
     * first row is read if several match.
     */
    @Override
    public final Payload getByKey(long key) {
        CountryEntity countryEntity;
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM countries WHERE action_alarm_notification_dismiss IN (?)");
        query.bindLong(1, key);
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        Cursor cursor = db.query(query, null);
        try {
            int actionAlarmNotificationDismissIndex = c_2.e(cursor, "action_alarm_notification_dismiss");
            int customRadiosIndex = c_2.e(cursor, "custom_radios");
            int artistDisplayNameIndex = c_2.e(cursor, "artist_display_name");
            int extraCalendarIdIndex = c_2.e(cursor, "extra_calendar_id");
            int errorDescriptionIndex = c_2.e(cursor, "error_description");
            int alarmStartIndex = c_2.e(cursor, "alarm_start");
            int artistArtworkIndex = c_2.e(cursor, "artist_artwork");
            int teamNameIndex = c_2.e(cursor, "team_name");
            int artistNameIndex = c_2.e(cursor, "artist_name");
            int countryPreferencesIndex = c_2.e(cursor, "country_preferences");
            int countryStationIndex = c_2.e(cursor, "country_station");
            int countryTypeIndex = c_2.e(cursor, "country_type");
            int addEventReminderIndex = c_2.e(cursor, "add_event_reminder");
            int addProgramReminderIndex = c_2.e(cursor, "add_program_reminder");
            int rateYesIndex = c_2.e(cursor, "rate_yes");
            if (cursor.moveToFirst()) {
                countryEntity = new CountryEntity(cursor.getLong(actionAlarmNotificationDismissIndex), cursor.isNull(customRadiosIndex) ? null : cursor.getString(customRadiosIndex), cursor.isNull(artistDisplayNameIndex) ? null : cursor.getString(artistDisplayNameIndex), cursor.isNull(extraCalendarIdIndex) ? null : cursor.getString(extraCalendarIdIndex), cursor.isNull(errorDescriptionIndex) ? null : cursor.getString(errorDescriptionIndex), cursor.isNull(alarmStartIndex) ? null : cursor.getString(alarmStartIndex), cursor.isNull(artistArtworkIndex) ? null : cursor.getString(artistArtworkIndex), cursor.isNull(teamNameIndex) ? null : cursor.getString(teamNameIndex), cursor.getInt(artistNameIndex), cursor.isNull(countryPreferencesIndex) ? null : cursor.getString(countryPreferencesIndex), cursor.getInt(countryStationIndex) != 0, cursor.getInt(countryTypeIndex) != 0, cursor.getLong(addEventReminderIndex), cursor.isNull(addProgramReminderIndex) ? null : cursor.getString(addProgramReminderIndex), cursor.isNull(rateYesIndex) ? null : cursor.getString(rateYesIndex));
            } else {
                countryEntity = null;
            }
            return countryEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final int deleteByKey(long key) {
        return 0;
    }

    /**
     * Same read as getWithLimit, inside a transaction, so the rows come from one consistent view.
     */
    @Override
    public final List getWithLimitInTransaction(int limit) {
        RoomDatabase db = this.database;
        db.beginTransaction();
        try {
            List list = getWithLimit(limit);
            db.setTransactionSuccessful();
            return list;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final Payload getNearestInTransaction(long value, String key) {
        RoomDatabase db = this.database;
        db.beginTransaction();
        try {
            CountryEntity countryEntity = findNearestByAddEventReminder(value);
            db.setTransactionSuccessful();
            return countryEntity;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Uses adapter index 1, unlike insert, which uses index 0.
     */
    @Override
    public final long insertOrReplace(Payload tuneInDbEntity) {
        CountryEntity countryEntity = (CountryEntity) tuneInDbEntity;
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            long id = this.insertOrReplaceAdapter.insertAndReturnId(countryEntity);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Builds one placeholder per list element. The SQL text depends on the list size, so it is
     * compiled on each call.
     */
    @Override
    public final int deleteByKeys(ArrayList arrayList) {
        TunesDatabase_Impl tunesDatabase = this.database;
        StringBuilder builder = InClause.begin(tunesDatabase, "DELETE FROM countries WHERE action_alarm_notification_dismiss IN (");
        StringUtil.appendPlaceholders(arrayList.size(), builder);
        builder.append(")");
        SupportSQLiteStatement statement = tunesDatabase.compileStatement(builder.toString());
        Iterator iterator = arrayList.iterator();
        // Bind positions start at 1 and follow iteration order.
        int i = 1;
        while (iterator.hasNext()) {
            Long l = (Long) iterator.next();
            // A null element is bound as SQL NULL. NULL never compares equal in IN, so it removes
            // no row.
            if (l == null) {
                statement.bindNull(i);
            } else {
                statement.bindLong(i, l.longValue());
            }
            i++;
        }
        tunesDatabase.beginTransaction();
        try {
            // Returns the number of rows actually removed. Keys with no matching row do not add to
            // it.
            int count = statement.executeUpdateDelete();
            tunesDatabase.setTransactionSuccessful();
            return count;
        } finally {
            tunesDatabase.endTransaction();
        }
    }

    /**
     * Returns the count reported by the update adapter for this one entity.
     */
    @Override
    public final int update(Entity entity) {
        CountryEntity countryEntity = (CountryEntity) (Object) entity;
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            int count = this.updateAdapter.handle(countryEntity);
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final int updateAll(ArrayList arrayList) {
        return 0;
    }

    /**
     * Picks the row whose add_event_reminder is closest to value in either direction. With rows at
     * 90 and 120 and value 100, the distances are 10 and 20, so 90 wins. When distances tie,
     * SQLite does not fix which row comes back.
     */
    @Override
    public final CountryEntity findNearestByAddEventReminder(long value) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM countries ORDER BY ABS(add_event_reminder - ?) ASC LIMIT 1");
        query.bindLong(1, value);
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        Cursor cursor = db.query(query, null);
        try {
            int actionAlarmNotificationDismissIndex = c_2.e(cursor, "action_alarm_notification_dismiss");
            int customRadiosIndex = c_2.e(cursor, "custom_radios");
            int artistDisplayNameIndex = c_2.e(cursor, "artist_display_name");
            int extraCalendarIdIndex = c_2.e(cursor, "extra_calendar_id");
            int errorDescriptionIndex = c_2.e(cursor, "error_description");
            int alarmStartIndex = c_2.e(cursor, "alarm_start");
            int artistArtworkIndex = c_2.e(cursor, "artist_artwork");
            int teamNameIndex = c_2.e(cursor, "team_name");
            int artistNameIndex = c_2.e(cursor, "artist_name");
            int countryPreferencesIndex = c_2.e(cursor, "country_preferences");
            int countryStationIndex = c_2.e(cursor, "country_station");
            int countryTypeIndex = c_2.e(cursor, "country_type");
            int addEventReminderIndex = c_2.e(cursor, "add_event_reminder");
            int addProgramReminderIndex = c_2.e(cursor, "add_program_reminder");
            int rateYesIndex = c_2.e(cursor, "rate_yes");
            CountryEntity countryEntity = null;
            // An empty table yields null.
            if (cursor.moveToFirst()) {
                countryEntity = new CountryEntity(cursor.getLong(actionAlarmNotificationDismissIndex), cursor.isNull(customRadiosIndex) ? null : cursor.getString(customRadiosIndex), cursor.isNull(artistDisplayNameIndex) ? null : cursor.getString(artistDisplayNameIndex), cursor.isNull(extraCalendarIdIndex) ? null : cursor.getString(extraCalendarIdIndex), cursor.isNull(errorDescriptionIndex) ? null : cursor.getString(errorDescriptionIndex), cursor.isNull(alarmStartIndex) ? null : cursor.getString(alarmStartIndex), cursor.isNull(artistArtworkIndex) ? null : cursor.getString(artistArtworkIndex), cursor.isNull(teamNameIndex) ? null : cursor.getString(teamNameIndex), cursor.getInt(artistNameIndex), cursor.isNull(countryPreferencesIndex) ? null : cursor.getString(countryPreferencesIndex), cursor.getInt(countryStationIndex) != 0, cursor.getInt(countryTypeIndex) != 0, cursor.getLong(addEventReminderIndex), cursor.isNull(addProgramReminderIndex) ? null : cursor.getString(addProgramReminderIndex), cursor.isNull(rateYesIndex) ? null : cursor.getString(rateYesIndex));
            }
            return countryEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
