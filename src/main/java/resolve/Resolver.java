package resolve;

import db.LookupContinuation;
import db.LookupLambda;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Looks values up by key in its source. lookup blocks; lookupSuspend is the suspending form, which
 * runs the lookup on the IO dispatcher and resumes with its value or its failure.
 */
public final class Resolver {
    public final Function1<String, Object> source;

    public Resolver(Function1<String, Object> source) {
        this.source = source;
    }

    public Object lookup(String key) {
        return source.invoke(key);
    }

    /** suspend fun lookupSuspend(key: String): Any?, in the form Kotlin compiles it to. */
    public Object lookupSuspend(String key, Continuation completion) {
        LookupContinuation continuation;
        if (completion instanceof LookupContinuation && (((LookupContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (LookupContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new LookupContinuation(this, completion);
        }
        ResultKt.throwOnFailure(continuation.result);
        if (continuation.label == 0) {
            continuation.label = 1;
            return BuildersKt.withContext(Dispatchers.getIO(), new LookupLambda(this, key, null), continuation);
        }
        return continuation.result;
    }
}
