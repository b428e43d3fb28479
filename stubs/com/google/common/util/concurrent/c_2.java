// Stand-in under a shrunk name that the app calls for kotlinx.coroutines' awaitClose (a).
package com.google.common.util.concurrent;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;

public final class c_2
{
    private c_2()
    {
    }

    /** Suspends until the producer's channel is closed, then runs the block. */
    public static Object a(ProducerScope<?> scope, Function0 block, Continuation continuation)
    {
        return ProduceKt.awaitClose(scope, block, continuation);
    }
}
