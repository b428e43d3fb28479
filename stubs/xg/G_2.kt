// kotlinx.coroutines' Deferred under the shrunk name that the app's code calls: s() awaits it.
package xg

import kotlinx.coroutines.Deferred

class G_2(private val deferred: Deferred<*>) {
    suspend fun s(): Any? = deferred.await()
}
