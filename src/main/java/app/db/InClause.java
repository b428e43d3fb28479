package app.db;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;

/**
 * The shared start of the DAOs' statements with an IN (...) list: the transaction check, then a
 * StringBuilder from Room's StringUtil holding the text up to the list, which the caller fills in.
 */
public final class InClause {
    public static StringBuilder begin(RoomDatabase database, String prefix) {
        database.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(prefix);
        return builder;
    }
}
