package callback;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * An open-helper callback of the app's database that also hears, on request, that a migration is
 * about to run. The kind tells the callbacks built on it apart.
 */
public abstract class DatabaseCallback extends SupportSQLiteOpenHelper.Callback {
    public final int kind;

    public DatabaseCallback(int version, int kind) {
        super(version);
        this.kind = kind;
    }

    public void onPreMigrate(SupportSQLiteDatabase database) {
    }
}
