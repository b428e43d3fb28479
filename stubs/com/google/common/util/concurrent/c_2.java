// Stand-in under a shrunk name that the app calls for two library helpers: Room's CursorUtil
// (androidx.room.util, room-runtime; e = getColumnIndexOrThrow) for the DAOs, and kotlinx.coroutines'
// awaitClose (a) for StateSyncCoroutine. It hands on to both.
package com.google.common.util.concurrent;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;

public final class c_2 {
    public static int e(Cursor cursor, String column) {
        return CursorUtil.getColumnIndexOrThrow(cursor, column);
    }

    /** Suspends until the producer's channel is closed, then runs the block. */
    public static Object a(ProducerScope<?> scope, Function0 block, Continuation continuation) {
        return ProduceKt.awaitClose(scope, block, continuation);
    }
}
