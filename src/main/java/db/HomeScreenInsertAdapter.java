/*
 * Binds a HomeScreen to the eight placeholders of an insert into home_screen. The mode given at
 * construction selects the conflict rule in createQuery: 0 gives INSERT OR IGNORE, and any other
 * value gives INSERT OR REPLACE. bind writes the same eight values in both modes. HomeScreenDao
 * holds one adapter of each mode.
 */
package db;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;

import entity.HomeScreen;

import androidx.room.EntityInsertionAdapter;

public final class HomeScreenInsertAdapter extends EntityInsertionAdapter {
    public final int mode;
    public final HomeScreenDao dao;

    public HomeScreenInsertAdapter(HomeScreenDao homeScreenDao, TunesDatabase_Impl tunesDatabase_Impl, int mode) {
        super(tunesDatabase_Impl);
        this.mode = mode;
        this.dao = homeScreenDao;
    }

    /**
     * Positions follow the column order in createQuery. The id at position 1 passes through
     * nullif(?, 0), so an id of 0 is stored as NULL.
     */
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        int arg = mode;
        HomeScreen home = (HomeScreen)entity;

        switch (arg) {
            case 0:
                stmt.bindLong(1, home.id);
                stmt.bindLong(2, home.sansSerifMedium);

                String filterValue = home.filterSelectedOrigin;
                // Nullable text fields bind NULL explicitly instead of passing null to bindString.
                if (filterValue == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, filterValue);
                }

                stmt.bindLong(4, home.genreId);
                stmt.bindLong(5, home.addEventReminder);

                String programValue = home.addProgramReminder;
                if (programValue == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, programValue);
                }

                // The boolean is stored as 1 or 0, and the DAO reads any nonzero value back as
                // true.
                stmt.bindLong(7, (long)(home.hardwareModel ? 1 : 0));

                // imageId must be non-null, because its value field is read directly.
                stmt.bindLong(8, home.imageId.value);

                break;
            default:
                stmt.bindLong(1, home.id);
                stmt.bindLong(2, home.sansSerifMedium);

                String filterValue2 = home.filterSelectedOrigin;
                if (filterValue2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, filterValue2);
                }

                stmt.bindLong(4, home.genreId);
                stmt.bindLong(5, home.addEventReminder);

                String programValue2 = home.addProgramReminder;
                if (programValue2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, programValue2);
                }

                stmt.bindLong(7, (long)(home.hardwareModel ? 1 : 0));

                stmt.bindLong(8, home.imageId.value);

                break;
        }
    }

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                return "INSERT OR IGNORE INTO `home_screen` (`action_alarm_notification_dismiss`,`sans_serif_medium`,`filter_selected_origin`,`genre_id`,`add_event_reminder`,`add_program_reminder`,`hardware_model`,`image_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";

            default:
                return "INSERT OR REPLACE INTO `home_screen` (`action_alarm_notification_dismiss`,`sans_serif_medium`,`filter_selected_origin`,`genre_id`,`add_event_reminder`,`add_program_reminder`,`hardware_model`,`image_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";

        }
    }
}
