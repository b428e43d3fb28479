/*
 * A suspend block that calls source.lookup(key) when run as a coroutine. invoke creates a fresh
 * copy bound to the given completion and runs it with Unit, so each invocation has its own state.
 */
package db;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import resolve.Resolver;

public final class LookupLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Resolver source;
    public final String key;

    public LookupLambda(Resolver source, String key, Continuation $completion) {
        super(2, $completion);
        this.source = source;
        this.key = key;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LookupLambda(source, key, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LookupLambda)create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * A failed incoming result is rethrown by throwOnFailure before lookup is called; otherwise
     * the lookup's return value becomes the block's result.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return source.lookup(key);
    }
}
