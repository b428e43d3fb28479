package app.dub.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.ExceptionDaoImpl;
import app.database.circuit.CircuitDao;
import app.database2.NavigationDaoImpl;
import app.radio.dao.RadioDao;
import app.sequence.SequenceDaoImpl;
import app.storage.EqualizerDaoImpl;
import app.storage.TrafficDao;
import app.suppress.SuppressDaoImpl;

import db.HomeScreenDao;

import com.appgeneration.mytunerlib.TunesDatabase_Impl;

/**
 * One class serves the update statements of the tables with converters: 0 dub, 1 equalizer, 2 traffic,
 * 3 suppress, 4 radio, 5 exceptions, 6 navigation, 7 home_screen, 8 circuit, 9 sequence. An update writes every column of the row whose key it has, bound as the DAO's insert
 * adapter binds them; the key, parameter 1, also picks the row.
 */
public final class SequenceDeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public final Object dao;
    public final int kind;

    public SequenceDeleteAdapter(Object dao, TunesDatabase_Impl database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        switch (kind) {
            case 0:
                return "UPDATE OR ABORT `dub` SET `action_alarm_notification_dismiss` = ?,`filter_selected_origin` = ?,`genre_id` = ?,`add_event_reminder` = ?,`add_program_reminder` = ?,`hardware_model` = ?,`image_id` = ?,`airplay` = ? WHERE `action_alarm_notification_dismiss` = ?1";
            case 1:
                return "UPDATE OR ABORT `equalizer` SET `action_alarm_notification_dismiss` = ?,`filter_selected_origin` = ?,`genre_id` = ?,`add_program_reminder` = ?,`artwork` = ?,`ignore` = ?,`add_event_reminder` = ?,`hardware_model` = ?,`image_id` = ?,`share` = ? WHERE `action_alarm_notification_dismiss` = ?1";
            case 2:
                return "UPDATE OR ABORT `traffic` SET `action_alarm_notification_dismiss` = ?,`filter_selected_origin` = ?,`genre_id` = ?,`add_event_reminder` = ?,`add_program_reminder` = ?,`hardware_model` = ?,`image_id` = ? WHERE `action_alarm_notification_dismiss` = ?1";
            case 3:
                return "UPDATE OR ABORT `suppress` SET `action_alarm_notification_dismiss` = ?,`filter_selected_origin` = ?,`genre_id` = ?,`breach_report` = ?,`add_event_reminder` = ?,`add_program_reminder` = ?,`hardware_model` = ?,`image_id` = ? WHERE `action_alarm_notification_dismiss` = ?1";
            case 4:
                return "UPDATE OR ABORT `radio` SET `action_alarm_notification_dismiss` = ?,`filter_selected_origin` = ?,`genre_id` = ?,`sleep` = ?,`preferences` = ?,`add_event_reminder` = ?,`add_program_reminder` = ?,`hardware_model` = ?,`image_id` = ? WHERE `action_alarm_notification_dismiss` = ?1";
            case 5:
                return "UPDATE OR ABORT `exceptions` SET `action_alarm_notification_dismiss` = ?,`backups` = ?,`filter_selected_origin` = ?,`genre_id` = ?,`add_event_reminder` = ?,`add_program_reminder` = ?,`hardware_model` = ?,`image_id` = ?,`times` = ? WHERE `action_alarm_notification_dismiss` = ?1";
            case 6:
                return "UPDATE OR ABORT `navigation` SET `action_alarm_notification_dismiss` = ?,`changed` = ?,`address` = ?,`burst` = ?,`add_event_reminder` = ?,`add_program_reminder` = ? WHERE `action_alarm_notification_dismiss` = ?1";
            case 7:
                return "UPDATE OR ABORT `home_screen` SET `action_alarm_notification_dismiss` = ?,`sans_serif_medium` = ?,`filter_selected_origin` = ?,`genre_id` = ?,`add_event_reminder` = ?,`add_program_reminder` = ?,`hardware_model` = ?,`image_id` = ? WHERE `action_alarm_notification_dismiss` = ?1";
            case 9:
                return "UPDATE OR ABORT `sequence` SET `action_alarm_notification_dismiss` = ?,`filter_selected_origin` = ?,`genre_id` = ?,`add_program_reminder` = ?,`identify` = ?,`inserted` = ?,`integrity` = ?,`production` = ?,`retail` = ?,`yesterday` = ?,`add_event_reminder` = ?,`hardware_model` = ?,`image_id` = ? WHERE `action_alarm_notification_dismiss` = ?1";
            default:
                return "UPDATE OR ABORT `circuit` SET `action_alarm_notification_dismiss` = ?,`problem` = ?,`add_event_reminder` = ?,`computed` = ?,`team_name` = ?,`stopped` = ?,`add_program_reminder` = ? WHERE `action_alarm_notification_dismiss` = ?1";
        }
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object row) {
        switch (kind) {
            case 0:
                ((DubDao) dao).insertionAdapter.bind(statement, row);
                break;
            case 1:
                ((EqualizerDaoImpl) dao).insertAdapter.bind(statement, row);
                break;
            case 2:
                ((TrafficDao) dao).insertAdapter.bind(statement, row);
                break;
            case 3:
                ((SuppressDaoImpl) dao).insertAdapter.bind(statement, row);
                break;
            case 4:
                ((RadioDao) dao).__insertAdapterOfRadioEntity.bind(statement, row);
                break;
            case 5:
                ((ExceptionDaoImpl) dao).insertAdapter.bind(statement, row);
                break;
            case 6:
                ((NavigationDaoImpl) dao).insertAdapter.bind(statement, row);
                break;
            case 7:
                ((HomeScreenDao) dao).insertIgnoreAdapter.bind(statement, row);
                break;
            case 9:
                ((SequenceDaoImpl) dao).insertAdapter.bind(statement, row);
                break;
            default:
                ((CircuitDao) dao).insertAdapter.bind(statement, row);
        }
    }
}
