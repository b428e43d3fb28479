package records;

import app.sync.model.Payload;

import types.CircuitType;

/**
 * A row of the circuit table: id is action_alarm_notification_dismiss, number problem, time
 * add_event_reminder, type computed, name team_name, status stopped and note add_program_reminder.
 */
public final class CircuitRecord extends Payload {
    public final long id;
    public final long number;
    public final long time;
    public final CircuitType type;
    public final String name;
    public final String status;
    public final String note;

    public CircuitRecord(long id, long number, long time, CircuitType type, String name, String status, String note) {
        this.id = id;
        this.number = number;
        this.time = time;
        this.type = type;
        this.name = name;
        this.status = status;
        this.note = note;
    }

    @Override
    public long getId() {
        return id;
    }
}
