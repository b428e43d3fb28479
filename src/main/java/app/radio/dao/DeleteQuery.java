/*
 * Supplies Room shared DELETE statements for six tables, choosing the SQL by an integer fixed at
 * construction. A caller builds one instance per statement it needs, then acquires the compiled
 * statement, binds any ? parameter and releases it through the SharedSQLiteStatement base.
 */
package app.radio.dao;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class DeleteQuery extends SharedSQLiteStatement {
    /**
     * Set once in the constructor and never changed, so createQuery returns the same text on every
     * call, which is what lets the shared statement be reused.
     */
    public final int variant;
    public DeleteQuery(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }
    // Each variant selects one fixed DELETE statement.
    @Override
    public final String createQuery() {
        switch (variant) {
            case 0: return "DELETE FROM radio WHERE add_program_reminder = ?";
            case 1: return "DELETE FROM radio WHERE add_event_reminder < ?";
            // IN (?) has a single placeholder, so these variants match only one bound value, the
            // same as = ?.
            case 2: return "DELETE FROM radio WHERE add_event_reminder IN (?)";
            case 3: return "DELETE FROM radio";
            // Variants 4, 6 and 20 add hardware_model = 1, so only flagged rows older than the
            // bound value are removed.
            case 4: return "DELETE FROM radio WHERE hardware_model = 1 AND add_event_reminder < ?";
            case 5: return "DELETE FROM radio WHERE action_alarm_notification_dismiss = ?";
            case 6: return "DELETE FROM exceptions WHERE hardware_model = 1 AND add_event_reminder < ?";
            case 7: return "DELETE FROM exceptions WHERE action_alarm_notification_dismiss = ?";
            case 8: return "DELETE FROM exceptions WHERE add_program_reminder = ?";
            case 9: return "DELETE FROM exceptions WHERE add_event_reminder < ?";
            case 10: return "DELETE FROM exceptions WHERE add_event_reminder IN (?)";
            case 11: return "DELETE FROM exceptions";
            case 12: return "DELETE FROM navigation WHERE action_alarm_notification_dismiss = ?";
            case 13: return "DELETE FROM navigation WHERE add_program_reminder = ?";
            case 14: return "DELETE FROM navigation WHERE add_event_reminder < ?";
            case 15: return "DELETE FROM navigation WHERE add_event_reminder IN (?)";
            case 16: return "DELETE FROM navigation";
            case 17: return "DELETE FROM home_screen WHERE add_event_reminder < ?";
            case 18: return "DELETE FROM home_screen WHERE add_event_reminder IN (?)";
            case 19: return "DELETE FROM home_screen";
            case 20: return "DELETE FROM home_screen WHERE hardware_model = 1 AND add_event_reminder < ?";
            case 21: return "DELETE FROM home_screen WHERE action_alarm_notification_dismiss = ?";
            case 22: return "DELETE FROM home_screen WHERE add_program_reminder = ?";
            // The ghd table is filtered on column ca, not add_event_reminder like the other
            // less-than variants.
            case 23: return "DELETE FROM ghd WHERE ca < ?";
            case 24: return "DELETE FROM ghd";
            case 25: return "DELETE FROM circuit WHERE action_alarm_notification_dismiss = ?";
            case 26: return "DELETE FROM circuit WHERE add_program_reminder = ?";
            case 27: return "DELETE FROM circuit WHERE add_event_reminder < ?";
            case 28: return "DELETE FROM circuit WHERE add_event_reminder IN (?)";
            // Every value outside 0 to 28, negatives included, lands here and yields DELETE FROM
            // circuit with no parameter; no variant value throws.
            default: return "DELETE FROM circuit";
        }
    }
}
