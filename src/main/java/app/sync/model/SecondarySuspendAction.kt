/*
 * Suspends until the held Deferred completes, returning its value or rethrowing its exception.
 */
package app.sync.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

class SecondarySuspendAction(val receiver: Deferred<*>) {

    suspend operator fun invoke(scope: CoroutineScope): Any? = receiver.await()
}
