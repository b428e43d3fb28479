package app.db;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.settings.db.SettingsRowKt;

import androidx.room.RoomDatabase;

/**
 * One class serves the update and delete statements of several tables; the DAOs keep the update
 * ones: 1 countries, 3 start, 5 file, 18 settings, 21 store. An update writes every column of the row whose key it has.
 */
public final class EntityDeletionOrUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<Object> {
    public final int kind;

    public EntityDeletionOrUpdateAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        switch (kind) {
            case 1:
                return "UPDATE OR ABORT `countries` SET `action_alarm_notification_dismiss` = ?,`custom_radios` = ?,`artist_display_name` = ?,`extra_calendar_id` = ?,`error_description` = ?,`alarm_start` = ?,`artist_artwork` = ?,`team_name` = ?,`artist_name` = ?,`country_preferences` = ?,`country_station` = ?,`country_type` = ?,`add_event_reminder` = ?,`add_program_reminder` = ?,`rate_yes` = ? WHERE `action_alarm_notification_dismiss` = ?1";
            case 3:
                return "UPDATE OR ABORT `start` SET `action_alarm_notification_dismiss` = ?,`blurred` = ?,`add_event_reminder` = ?,`episode` = ?,`add_program_reminder` = ? WHERE `action_alarm_notification_dismiss` = ?1";
            case 21:
                return "UPDATE OR ABORT `store` SET `action_alarm_notification_dismiss` = ?,`add_event_reminder` = ?,`bundle` = ?,`delete` = ?,`details` = ?,`dividers` = ?,`item` = ?,`searched` = ?,`external` = ?,`headline` = ?,`started` = ?,`hardware_model` = ?,`add_program_reminder` = ? WHERE `action_alarm_notification_dismiss` = ?1";
            case 18:
                return "UPDATE OR ABORT `settings` SET `" + String.join("` = ?,`", SettingsRowKt.SETTINGS_COLUMNS)
                        + "` = ? WHERE `action_alarm_notification_dismiss` = ?1";
            default:
                return "UPDATE OR ABORT `file` SET `action_alarm_notification_dismiss` = ?,`add_favorite` = ?,`alarm` = ?,`clicked` = ?,`device` = ?,`dismiss` = ?,`edit` = ?,`enabled` = ?,`format` = ?,`history` = ?,`image` = ?,`hardware_model` = ?,`add_program_reminder` = ? WHERE `action_alarm_notification_dismiss` = ?1";
        }
    }

    /** Binds the columns as the insert does; the key, parameter 1, also picks the row. */
    @Override
    protected final void bind(SupportSQLiteStatement statement, Object row) {
        SimpleSQLiteQuery.bind(statement, EntityInsertAdapter.columns(row));
    }
}
