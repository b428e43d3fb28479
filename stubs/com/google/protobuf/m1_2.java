// Stand-in for shared string-building steps under a shrunk name: l starts a Room-generated IN (...)
// statement for the DAOs (the transaction check, then a StringBuilder from Room's StringUtil
// holding the prefix); k appends a flag and a suffix for DispatchTask and gives the whole text.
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

    public static String k(StringBuilder builder, boolean flag, String suffix) {
        return builder.append(flag).append(suffix).toString();
    }
}
