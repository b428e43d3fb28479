package app.db;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

/**
 * The index is final, so an instance always returns the same SQL and can be kept and reused for
 * one statement.
 */
public final class SharedSqlStatement extends SharedSQLiteStatement {
    public final int queryId;

    public SharedSqlStatement(RoomDatabase database, int queryId) {
        super(database);
        this.queryId = queryId;
    }

    // One class serves several statements; the SQL is picked by the index given at construction.
    @Override
    public final String createQuery() {
        switch (this.queryId) {
            case 0:
                return "DELETE FROM countries WHERE action_alarm_notification_dismiss = ?";
            case 1:
                return "DELETE FROM countries WHERE add_program_reminder = ?";
            case 2:
                return "DELETE FROM countries WHERE add_event_reminder < ?";
            case 3:
                // With a single placeholder this IN matches exactly one bound value.
                return "DELETE FROM countries WHERE add_event_reminder IN (?)";
            case 4:
                return "DELETE FROM countries";
            case 5:
                return "DELETE FROM file WHERE hardware_model = 1 AND add_favorite < ?";
            case 6:
                return "DELETE FROM start WHERE action_alarm_notification_dismiss = ?";
            case 7:
                return "DELETE FROM start WHERE add_program_reminder = ?";
            case 8:
                return "DELETE FROM start WHERE add_event_reminder < ?";
            case 9:
                return "DELETE FROM file WHERE action_alarm_notification_dismiss = ?";
            case 10:
                return "DELETE FROM start WHERE add_event_reminder IN (?)";
            case 11:
                return "DELETE FROM file WHERE add_program_reminder = ?";
            case 12:
                return "DELETE FROM start";
            case 13:
                return "DELETE FROM file WHERE alarm < ?";
            case 14:
                return "DELETE FROM file WHERE add_favorite IN (?)";
            case 15:
                return "DELETE FROM file";
            case 16:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 17:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 18:
                return "DELETE from WorkProgress where work_spec_id=?";
            case 19:
                return "DELETE FROM WorkProgress";
            case 20:
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 21:
                return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            case 22:
                // 9223372036854775807 is Long.MAX_VALUE. The row changes only when the generation
                // bound second still matches the stored one.
                return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
            case 23:
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 24:
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            case 25:
                // Removes a row in state 2, 3 or 5 only if no dependency row names it as
                // prerequisite for a work_spec_id outside those states. One such dependent keeps
                // it.
                return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            case 26:
                return "UPDATE workspec SET generation=generation+1 WHERE id=?";
            case 27:
                return "UPDATE workspec SET stop_reason=? WHERE id=?";
            case 28:
                return "DELETE FROM workspec WHERE id=?";
            default:
                // Index 29 and every value not listed, negative ones included, land here.
                return "UPDATE workspec SET state=? WHERE id=?";
        }
    }
}
