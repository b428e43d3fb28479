package db;

import coroutines.CoroutineContinuation;

import resolve.Resolver;

import suspending.BaseContinuation;

public final class LookupContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final Resolver owner;

    public LookupContinuation(Resolver resolver, CoroutineContinuation uiContinuation) {
        super(uiContinuation);
        this.owner = resolver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters lookupSuspend with this continuation, which carries the stored result and the
        // label with its sign bit set.
        return owner.lookupSuspend(null, this);
    }
}
