// kotlinx.coroutines' launch (its $default form, with a mask and a start given as numbers) under
// the name the app calls.
package app.launching

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object ScopeLaunch {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int
    ): Job {
        // A set bit in the mask stands for an argument left at its default.
        val launchContext = if (mask and 1 != 0) EmptyCoroutineContext else context!!
        val launchStart = if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start]
        return scope.launch(launchContext, launchStart, block as suspend CoroutineScope.() -> Unit)
    }
}
