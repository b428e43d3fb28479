/*
 * Holds the state of a suspended Resolver.lookupSuspend call. When resumed, it stores the result,
 * sets the sign bit of label and calls lookupSuspend again with itself.
 */
package db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import resolve.Resolver;

public final class LookupContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Resolver owner;

    public LookupContinuation(Resolver resolver, Continuation uiContinuation) {
        super(uiContinuation);
        this.owner = resolver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.lookupSuspend(null, this);
    }
}
