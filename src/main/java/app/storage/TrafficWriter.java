/*
 * Turns a TrafficEntity into parameters for a row inserted into the traffic table. Room's
 * EntityInsertionAdapter takes the SQL from createQuery and calls bind for each entity. The kind
 * chosen at construction picks the conflict clause.
 */
package app.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;

import entities.TrafficEntity;

/**
 * Binds a TrafficEntity to the seven parameters of the traffic INSERT text returned by createQuery().
 */
public final class TrafficWriter extends EntityInsertionAdapter {
    /** 0 ignores conflicting rows, any other value replaces them. */
    public final int kind;
    public final TrafficDao dao;

    public TrafficWriter(TrafficDao trafficDao, TunesDatabase_Impl tunesDatabase_Impl, int kind) {
        super(tunesDatabase_Impl);
        this.kind = kind;
        this.dao = trafficDao;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        int kind = this.kind;
        TrafficEntity trafficEntity = (TrafficEntity) entity;
        switch (kind) {
            case 0:
                // nullif(?, 0) turns a bound id of 0 into NULL for
                // action_alarm_notification_dismiss. For example, id 0 stores NULL while id 42
                // stores 42.
                statement.bindLong(1, trafficEntity.id);
                String origin = trafficEntity.origin;
                if (origin == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, origin);
                }
                statement.bindLong(3, trafficEntity.genreId);
                // add_event_reminder goes to position 4 and add_program_reminder to position 5,
                // matching the column list in createQuery.
                statement.bindLong(4, trafficEntity.eventReminder);
                String programReminder = trafficEntity.programReminder;
                if (programReminder == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, programReminder);
                }
                // The boolean is stored as 1 or 0, and image_id stores imageType.value.
                statement.bindLong(6, trafficEntity.hardwareModel ? 1L : 0L);
                statement.bindLong(7, trafficEntity.imageType.value);
                return;
            // This branch binds exactly as case 0 does; only the SQL text from createQuery
            // differs.
            default:
                statement.bindLong(1, trafficEntity.id);
                String replaceOrigin = trafficEntity.origin;
                if (replaceOrigin == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, replaceOrigin);
                }
                statement.bindLong(3, trafficEntity.genreId);
                statement.bindLong(4, trafficEntity.eventReminder);
                String replaceProgramReminder = trafficEntity.programReminder;
                if (replaceProgramReminder == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, replaceProgramReminder);
                }
                statement.bindLong(6, trafficEntity.hardwareModel ? 1L : 0L);
                statement.bindLong(7, trafficEntity.imageType.value);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR IGNORE INTO `traffic` (`action_alarm_notification_dismiss`,`filter_selected_origin`,`genre_id`,`add_event_reminder`,`add_program_reminder`,`hardware_model`,`image_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `traffic` (`action_alarm_notification_dismiss`,`filter_selected_origin`,`genre_id`,`add_event_reminder`,`add_program_reminder`,`hardware_model`,`image_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
        }
    }
}
