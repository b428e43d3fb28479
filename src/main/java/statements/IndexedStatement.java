package statements;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

/**
 * One class serves the kept delete statements of several tables, the SQL picked by the index. Each
 * table has one for its rows older than a time and one for the sent ones among them: dub 9 and 6,
 * equalizer 16 and 20, traffic 23 and 19, suppress 27 and 24.
 */
public final class IndexedStatement extends SharedSQLiteStatement {
    public final int index;

    public IndexedStatement(RoomDatabase database, int index) {
        super(database);
        this.index = index;
    }

    @Override
    public final String createQuery() {
        switch (index) {
            case 9:
                return "DELETE FROM dub WHERE add_event_reminder < ?";
            case 16:
                return "DELETE FROM equalizer WHERE add_event_reminder < ?";
            case 20:
                return "DELETE FROM equalizer WHERE hardware_model = 1 AND add_event_reminder < ?";
            case 23:
                return "DELETE FROM traffic WHERE add_event_reminder < ?";
            case 19:
                return "DELETE FROM traffic WHERE hardware_model = 1 AND add_event_reminder < ?";
            case 27:
                return "DELETE FROM suppress WHERE add_event_reminder < ?";
            case 24:
                return "DELETE FROM suppress WHERE hardware_model = 1 AND add_event_reminder < ?";
            default:
                return "DELETE FROM dub WHERE hardware_model = 1 AND add_event_reminder < ?";
        }
    }
}
