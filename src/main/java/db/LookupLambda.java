package db;

import core.UnitValue;

import coroutines.CoroutineContinuation;

import failure.ResultChecks;

import functions.TwoArgFunction;

import resolve.Resolver;

import scope.TaskScope;

import suspending.SuspendBlock;

/**
 * Suspend block that looks up key on source. create gives each invocation its own copy tied to the
 * new completion.
 */
public final class LookupLambda extends SuspendBlock implements TwoArgFunction {
    public final Resolver source;
    public final String key;

    public LookupLambda(Resolver source, String key, CoroutineContinuation $completion) {
        super(2, $completion);
        this.source = source;
        this.key = key;
    }

    @Override
    public final CoroutineContinuation create(Object value, CoroutineContinuation completion) {
        return new LookupLambda(source, key, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LookupLambda)create((TaskScope)scope, (CoroutineContinuation)completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before any lookup runs.
        ResultChecks.throwOnFailure(result);
        return source.lookup(key);
    }
}
