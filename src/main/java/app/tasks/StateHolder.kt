package app.tasks

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Gives a tracker's state as a flow: each collection adds an observer to the tracker
 * (StateSyncCoroutine) that is removed again when the collection ends (DispatchLambda kind 0).
 */
class StateHolder(val tracker: ConstraintTracker) {
    @Suppress("UNCHECKED_CAST")
    fun states(): Flow<Any?> = callbackFlow(StateSyncCoroutine(this, null) as suspend ProducerScope<Any?>.() -> Unit)
}

/** Sends each state of the tracker to one collector. */
class StateObserver(val owner: StateHolder, private val scope: ProducerScope<*>) {
    @Suppress("UNCHECKED_CAST")
    fun onStateChanged(state: Any?) {
        (scope as ProducerScope<Any?>).trySend(state)
    }
}

/** A state that is tracked only while observers listen to it. */
abstract class ConstraintTracker {
    val lock = Any()
    val listeners: MutableSet<StateObserver> = LinkedHashSet()
    var state: Any? = null

    abstract fun readState(): Any?
    abstract fun startTracking()
    abstract fun stopTracking()

    /** Tells every observer a new state. */
    fun publish(newState: Any?) {
        val observers = synchronized(lock) {
            if (state == newState) return
            state = newState
            listeners.toList()
        }
        observers.forEach { it.onStateChanged(newState) }
    }
}
