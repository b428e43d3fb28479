/*
 * Writes a SequenceEntity as one row of the sequence table. Room builds the shared statement from
 * createQuery and calls bind for each entity, which fills thirteen placeholders in column order.
 * An id of 0 becomes NULL through nullif, so AUTOINCREMENT assigns the key. A nonzero id such as 5
 * is kept, and if row 5 already exists, the kind decides what happens.
 */
package app.sequence;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;

import entities.SequenceEntity;

import androidx.room.EntityInsertionAdapter;

/**
 * Binds a SequenceEntity to the thirteen-column insert, the image kind as its code. Kind 0 skips a
 * row whose key is taken, any other kind replaces it.
 */
public final class SequenceInsertAdapter extends EntityInsertionAdapter {
    public final int kind;
    public final SequenceDaoImpl dao;

    public SequenceInsertAdapter(SequenceDaoImpl dao, TunesDatabase_Impl database, int kind) {
        super(database);
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return (kind == 0 ? "INSERT OR IGNORE" : "INSERT OR REPLACE") + " INTO `sequence` (`action_alarm_notification_dismiss`,`filter_selected_origin`,`genre_id`,`add_program_reminder`,`identify`,`inserted`,`integrity`,`production`,`retail`,`yesterday`,`add_event_reminder`,`hardware_model`,`image_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object row) {
        SequenceEntity s = (SequenceEntity) row;
        // A getter that returns null binds NULL, which matches the nullable columns such as
        // inserted, integrity and production. A value of a type that SimpleSQLiteQuery.bind cannot
        // bind throws.
        SimpleSQLiteQuery.bind(statement, new Object[]{s.getId(), s.getFilterSelectedOrigin(), s.getGenreId(),
                s.getAddProgramReminder(), s.getIdentify(), s.getInserted(), s.getIntegrity(), s.getProduction(),
                s.getRetail(), s.getYesterday(), s.getAddEventReminder(), s.getHardwareModel(), s.getImageId().code});
    }
}
