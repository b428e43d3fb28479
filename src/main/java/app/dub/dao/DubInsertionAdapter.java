package app.dub.dao;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;

import dub.DubItem;

import androidx.room.EntityInsertionAdapter;

/**
 * Binds a DubItem to the eight-column insert: the image kind as its code, the airplay list
 * comma-joined. Kind 0 skips a row whose key is taken, any other kind replaces it.
 */
public final class DubInsertionAdapter extends EntityInsertionAdapter {
    public final int kind;
    public final DubDao dao;

    public DubInsertionAdapter(DubDao dao, TunesDatabase_Impl database, int kind) {
        super(database);
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return (kind == 0 ? "INSERT OR IGNORE" : "INSERT OR REPLACE") + " INTO `dub` (`action_alarm_notification_dismiss`,`filter_selected_origin`,`genre_id`,`add_event_reminder`,`add_program_reminder`,`hardware_model`,`image_id`,`airplay`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object row) {
        DubItem d = (DubItem) row;
        SimpleSQLiteQuery.bind(statement, new Object[]{d.getId(), d.getFilterSelectedOrigin(), d.getGenreId(),
                d.getAddEventReminder(), d.getAddProgramReminder(), d.getHardwareModel(), d.getImageId().code,
                String.join(",", d.getAirplay())});
    }
}
