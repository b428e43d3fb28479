package app.database;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;

import entity.ExceptionEntity;

import androidx.room.EntityInsertionAdapter;

/**
 * Binds an ExceptionEntity to the nine-column insert; the image and report kinds are stored as their
 * codes. Kind 0 skips a row whose key is taken, any other kind replaces it.
 */
public final class ExceptionInsertAdapter extends EntityInsertionAdapter {
    public final int kind;
    public final ExceptionDaoImpl dao;

    public ExceptionInsertAdapter(ExceptionDaoImpl dao, TunesDatabase_Impl database, int kind) {
        super(database);
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return (kind == 0 ? "INSERT OR IGNORE" : "INSERT OR REPLACE") + " INTO `exceptions` (`action_alarm_notification_dismiss`,`backups`,`filter_selected_origin`,`genre_id`,`add_event_reminder`,`add_program_reminder`,`hardware_model`,`image_id`,`times`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object row) {
        ExceptionEntity e = (ExceptionEntity) row;
        SimpleSQLiteQuery.bind(statement, new Object[]{e.getId(), e.getBackups(), e.getFilterSelectedOrigin(),
                e.getGenreId(), e.getAddEventReminder(), e.getAddProgramReminder(), e.getHardwareModel(),
                e.getImageId().code, e.getTimes().code});
    }
}
