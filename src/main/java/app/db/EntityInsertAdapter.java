package app.db;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.Entity;
import app.settings.db.SettingsRowKt;
import app.sync.model.SyncRecord;
import app.sync.model.SensorReading;

import androidx.room.RoomDatabase;

import model.CountryEntity;

import models.StoreEntity;

import androidx.room.EntityInsertionAdapter;

/**
 * One class serves the insert statements of the tables without converters. An even kind skips a row
 * whose key is taken, an odd kind replaces it: 0 and 1 countries, 2 and 3 start, 4 and 5 file, 14
 * and 15 settings, 16 and 17 store.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter {
    public final int kind;

    public EntityInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        String conflict = kind % 2 == 0 ? "INSERT OR IGNORE" : "INSERT OR REPLACE";
        switch (kind / 2) {
            case 0:
                return conflict + " INTO `countries` (`action_alarm_notification_dismiss`,`custom_radios`,`artist_display_name`,`extra_calendar_id`,`error_description`,`alarm_start`,`artist_artwork`,`team_name`,`artist_name`,`country_preferences`,`country_station`,`country_type`,`add_event_reminder`,`add_program_reminder`,`rate_yes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return conflict + " INTO `start` (`action_alarm_notification_dismiss`,`blurred`,`add_event_reminder`,`episode`,`add_program_reminder`) VALUES (nullif(?, 0),?,?,?,?)";
            case 8:
                return conflict + " INTO `store` (`action_alarm_notification_dismiss`,`add_event_reminder`,`bundle`,`delete`,`details`,`dividers`,`item`,`searched`,`external`,`headline`,`started`,`hardware_model`,`add_program_reminder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            case 7:
                return conflict + " INTO `settings` (`" + String.join("`,`", SettingsRowKt.SETTINGS_COLUMNS) + "`) VALUES (?"
                        + ",?".repeat(SettingsRowKt.SETTINGS_COLUMNS.size() - 1) + ")";
            default:
                return conflict + " INTO `file` (`action_alarm_notification_dismiss`,`add_favorite`,`alarm`,`clicked`,`device`,`dismiss`,`edit`,`enabled`,`format`,`history`,`image`,`hardware_model`,`add_program_reminder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object row) {
        SimpleSQLiteQuery.bind(statement, columns(row));
    }

    /** The row's values in the column order of its table's statements. */
    static Object[] columns(Object row) {
        if (row instanceof CountryEntity) {
            CountryEntity c = (CountryEntity) row;
            return new Object[]{c.getId(), c.getCustomRadios(), c.getArtistDisplayName(), c.getExtraCalendarId(),
                    c.getErrorDescription(), c.getAlarmStart(), c.getArtistArtwork(), c.getTeamName(), c.getArtistName(),
                    c.getCountryPreferences(), c.getCountryStation(), c.getCountryType(), c.getAddEventReminder(),
                    c.getAddProgramReminder(), c.getRateYes()};
        }
        if (row instanceof Entity) {
            Entity s = (Entity) row;
            return new Object[]{s.getId(), s.getBlurred(), s.getAddEventReminder(), s.getEpisode(), s.getAddProgramReminder()};
        }
        if (row instanceof StoreEntity) {
            StoreEntity s = (StoreEntity) row;
            return new Object[]{s.getId(), s.getAddEventReminder(), s.getBundle(), s.getDelete(), s.getDetails(),
                    s.getDividers(), s.getItem(), s.getSearched(), s.getExternal(), s.getHeadline(), s.getStarted(),
                    s.getHardwareModel(), s.getAddProgramReminder()};
        }
        if (row instanceof SyncRecord) {
            return SettingsRowKt.settingsValues((SyncRecord) row);
        }
        SensorReading r = (SensorReading) row;
        return new Object[]{r.getId(), r.getCreatedAt(), r.getDurationMillis(), r.getLatitude(), r.getLongitude(),
                r.getLabel(), r.getScore(), r.getMinValue(), r.getMaxValue(), r.getStepValue(), r.getTolerance(),
                r.getActive(), r.getSource()};
    }
}
