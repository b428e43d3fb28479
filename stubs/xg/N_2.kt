// Stand-in for kotlinx.coroutines' Dispatchers under the shrunk name that the app's code calls
// (xg.N_2.b); it hands on to the served kotlinx-coroutines.
package xg

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object N_2 {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
