/*
 * Maps an EqualizerEntity to one row of the equalizer table, using a statement that Room prepares
 * from createQuery and fills through bind for each entity. With kind 0, inserting id 3 while row 3
 * exists leaves the old row in place. With kind 1, the old row is deleted and the new one is
 * written. An id of 0 never conflicts, because nullif makes it NULL and SQLite assigns a fresh
 * key.
 */
package app.storage;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;

import equalizer.EqualizerEntity;

import androidx.room.EntityInsertionAdapter;

/**
 * Binds an EqualizerEntity to the ten-column insert, the image kind as its code. Kind 0 skips a
 * row whose key is taken, any other kind replaces it.
 */
public final class EqualizerWriter extends EntityInsertionAdapter {
    public final int kind;
    public final EqualizerDaoImpl dao;

    public EqualizerWriter(EqualizerDaoImpl dao, TunesDatabase_Impl database, int kind) {
        super(database);
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return (kind == 0 ? "INSERT OR IGNORE" : "INSERT OR REPLACE") + " INTO `equalizer` (`action_alarm_notification_dismiss`,`filter_selected_origin`,`genre_id`,`add_program_reminder`,`artwork`,`ignore`,`add_event_reminder`,`hardware_model`,`image_id`,`share`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object row) {
        EqualizerEntity e = (EqualizerEntity) row;
        // The getter names differ from the column names (origin goes to filter_selected_origin,
        // the reminders go to the add_ columns), so only position ties each value to its column,
        // with share last.
        SimpleSQLiteQuery.bind(statement, new Object[]{e.getId(), e.getOrigin(), e.getGenreId(), e.getProgramReminder(),
                e.getArtwork(), e.getIgnore(), e.getEventReminder(), e.getHardwareModel(), e.getImageType().code,
                e.getShare()});
    }
}
