package app.settings.db;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

/**
 * One class serves the kept delete statements of several tables, the SQL picked by the index: 2
 * deletes the settings rows older than a time, 8 the sequence rows older than a time and 5 the sent
 * ones among them, 14 the store rows older than an external time and 11 the sent ones among them.
 */
public final class SettingStatement extends SharedSQLiteStatement {
    public final int index;

    public SettingStatement(RoomDatabase database, int index) {
        super(database);
        this.index = index;
    }

    @Override
    public final String createQuery() {
        switch (index) {
            case 2:
                return "DELETE FROM settings WHERE add_event_reminder < ?";
            case 14:
                return "DELETE FROM store WHERE external < ?";
            case 11:
                return "DELETE FROM store WHERE hardware_model = 1 AND external < ?";
            case 8:
                return "DELETE FROM sequence WHERE add_event_reminder < ?";
            default:
                return "DELETE FROM sequence WHERE hardware_model = 1 AND add_event_reminder < ?";
        }
    }
}
