// SuspendLambda is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.tasks

import androidx.work.Logger
import app.trackers.TrackerLogging
import com.google.common.util.concurrent.c_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.channels.ProducerScope

/**
 * A producer coroutine body that registers a StateObserver with the owner's tracker and stays
 * suspended until the producer closes, at which point DispatchLambda kind 0 removes it. `label` 0
 * is the first run and 1 is the resumption.
 */
class StateSyncCoroutine(
    val owner: StateHolder,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<ProducerScope<*>, Continuation<Unit>, Any?> {
    var label: Int = 0
    /**
     * Holds the ProducerScope given to create, read on the first run.
     */
    var scope: Any? = null

    /**
     * Each call builds a fresh instance that shares the owner, so separate collectors get their
     * own observers.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        var coroutine = StateSyncCoroutine(owner, completion as Continuation<Any?>)
        coroutine.scope = value
        return coroutine
    }

    override fun invoke(p1: ProducerScope<*>, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as StateSyncCoroutine).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineScope: ProducerScope<*>
        when (label) {
                0 -> {
                    result.getOrThrow()
                    coroutineScope = scope as ProducerScope<*>
                    var stateObserver = StateObserver(owner, coroutineScope)
                    val tracker = owner.tracker
                    synchronized(tracker.lock) {
                        // A duplicate add returns false, so it neither restarts tracking nor sends
                        // a state.
                        if (tracker.listeners.add(stateObserver)) {
                            if (tracker.listeners.size == 1) {
                                // Only the first listener reads the initial state and starts
                                // tracking; later listeners reuse the cached state.
                                tracker.state = tracker.readState()
                                Logger.get().debug(TrackerLogging.TAG, tracker.javaClass.simpleName + ": initial state = " + tracker.state)
                                tracker.startTracking()
                            }
                            // Each newly added observer receives the current state immediately.
                            stateObserver.onStateChanged(tracker.state)
                        }
                    }

                    var dispatchLambda = DispatchLambda(0, owner, stateObserver)
                    // The label is set before the call so that a suspended run resumes in branch
                    // 1.
                    label = 1
                    if (c_2.a(coroutineScope, dispatchLambda, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> {
                    // Resuming with a failure rethrows it here; otherwise the producer finishes
                    // with Unit.
                    result.getOrThrow()
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        return Unit
    }
}
