/*
 * Turns a RadioEntity into one row of the radio table. Room prepares the statement from
 * createQuery and reuses it, then calls bind once for each entity to fill the nine placeholders in
 * column order. Because of nullif(?, 0), an id of 0 binds as NULL and SQLite's AUTOINCREMENT picks
 * a fresh key, so inserting two entities with id 0 gives two rows.
 */
package app.radio.dao;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;

import entity.RadioEntity;

import androidx.room.EntityInsertionAdapter;

/**
 * Binds a RadioEntity to the nine-column insert, the image kind as its code. Kind 0 skips a row
 * whose key is taken, any other kind replaces it.
 */
public final class RadioInsertionAdapter extends EntityInsertionAdapter {
    public final int kind;
    public final RadioDao dao;

    public RadioInsertionAdapter(RadioDao dao, TunesDatabase_Impl database, int kind) {
        super(database);
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return (kind == 0 ? "INSERT OR IGNORE" : "INSERT OR REPLACE") + " INTO `radio` (`action_alarm_notification_dismiss`,`filter_selected_origin`,`genre_id`,`sleep`,`preferences`,`add_event_reminder`,`add_program_reminder`,`hardware_model`,`image_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object row) {
        RadioEntity r = (RadioEntity) row;
        // SimpleSQLiteQuery.bind binds by position and by value type, so this array's order must
        // match the column list. The image_id column gets the kind's code, not the object itself.
        SimpleSQLiteQuery.bind(statement, new Object[]{r.getId(), r.getFilterSelectedOrigin(), r.getGenreId(),
                r.getSleep(), r.getPreferences(), r.getAddEventReminder(), r.getAddProgramReminder(),
                r.getHardwareModel(), r.getImageId().code});
    }
}
