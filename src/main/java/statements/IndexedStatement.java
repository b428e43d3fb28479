package statements;

import androidx.work.H_2;

import database.Database;

/**
 * One class serves the kept delete statements of several tables, the SQL picked by the index: 9
 * deletes the dub rows older than a time, 6 the sent ones among them.
 */
public final class IndexedStatement extends H_2 {
    public final int index;

    public IndexedStatement(Database database, int index) {
        super(database);
        this.index = index;
    }

    @Override
    public final String g() {
        switch (index) {
            case 9:
                return "DELETE FROM dub WHERE add_event_reminder < ?";
            default:
                return "DELETE FROM dub WHERE hardware_model = 1 AND add_event_reminder < ?";
        }
    }
}
