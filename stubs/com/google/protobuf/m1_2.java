// Stand-in for a shared string-building step under a shrunk name: l starts a Room-generated IN (...)
// statement for the DAOs (the transaction check, then a StringBuilder from Room's StringUtil
// holding the prefix).
package com.google.protobuf;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;

public final class m1_2 {
    public static StringBuilder l(RoomDatabase database, String prefix) {
        database.assertNotSuspendingTransaction();
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append(prefix);
        return builder;
    }
}
