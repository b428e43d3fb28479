/*
 * Binds NavigationEntity objects into Room insert statements for the navigation table, in one of
 * two conflict modes chosen by kind when the adapter is built. Both modes list the same six
 * columns in the same order, and bind fills placeholders 1 to 6 in that order, so the column list
 * and the binding must change together.
 */
package app.database2;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;

import kotlin.collections.CollectionsKt;

import androidx.room.EntityInsertionAdapter;

public final class NavigationInsertAdapter extends EntityInsertionAdapter {

    /**
     * 0 selects INSERT OR IGNORE and any other value selects INSERT OR REPLACE; both modes bind
     * identical values.
     */
    public final int kind;
    public final NavigationDaoImpl dao;

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // nullif turns an id of 0 into NULL, so an entity that has not been saved yet can
                // carry 0 and leave its key for the database to assign.
                return "INSERT OR IGNORE INTO `navigation` (`action_alarm_notification_dismiss`,`changed`,`address`,`burst`,`add_event_reminder`,`add_program_reminder`) VALUES (nullif(?, 0),?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `navigation` (`action_alarm_notification_dismiss`,`changed`,`address`,`burst`,`add_event_reminder`,`add_program_reminder`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        int i = kind;
        NavigationEntity entity = (NavigationEntity) obj;
        switch (i) {
            case 0: {
                statement.bindLong(1, entity.actionAlarmNotificationDismiss);
                statement.bindLong(2, entity.changed);
                // The address list is joined with commas and no length limit, so [a, b] is stored
                // as a,b and an empty list as an empty string; the DAO's reads turn it back into a
                // list with BreachReportConverter.toList.
                String address = CollectionsKt.joinToString(entity.address, ",", "", "", -1, "...", null);
                statement.bindString(3, address);
                statement.bindLong(4, entity.burst);
                statement.bindLong(5, entity.addEventReminder);
                String programReminder = entity.addProgramReminder;
                // The program reminder is the only column bound as NULL when absent; the other
                // five always receive values.
                if (programReminder == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, programReminder);
                }
                break;
            }

            default: {
                statement.bindLong(1, entity.actionAlarmNotificationDismiss);
                statement.bindLong(2, entity.changed);
                String address = CollectionsKt.joinToString(entity.address, ",", "", "", -1, "...", null);
                statement.bindString(3, address);
                statement.bindLong(4, entity.burst);
                statement.bindLong(5, entity.addEventReminder);
                String programReminder = entity.addProgramReminder;
                if (programReminder == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, programReminder);
                }
                break;
            }
        }
    }

    public NavigationInsertAdapter(NavigationDaoImpl navigationDao, TunesDatabase_Impl database, int kind) {
        super(database);
        this.kind = kind;
        dao = navigationDao;
    }
}
