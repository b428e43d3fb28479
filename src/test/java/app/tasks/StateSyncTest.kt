/*
 * StateHolder shares one NetworkStateTracker among collectors of states(). Collecting adds a
 * tracker observer backed by one ConnectivityManager network callback, and ending the collection
 * removes both. After a nested collector finishes, one observer and one callback remain.
 * DispatchLambda kind 0 then removes the last observer together with its callback, and it ignores
 * an observer that is already gone.
 */
package app.tasks

import android.net.ConnectivityManager
import app.trackers.NetworkStateTracker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StateSyncTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use wraps the current ConnectivityManager in its shadow to count
     * callbacks.
     */
    private val connectivity get() = shadowOf(context.getSystemService(ConnectivityManager::class.java))

    @Test
    fun anObserverIsAddedWhileTheFlowIsCollectedAndRemovedWhenItCloses() {
        val holder = StateHolder(NetworkStateTracker(context))
        // The first state is the network's at the start of tracking; then the collection ends.
        assertEquals(true, runBlocking { holder.states().first() })
        assertTrue(holder.tracker.listeners.isEmpty())
        assertTrue(connectivity.networkCallbacks.isEmpty())
    }

    @Test
    fun trackingStopsOnlyWhenTheLastObserverIsRemoved() {
        val tracker = NetworkStateTracker(context)
        val holder = StateHolder(tracker)
        runBlocking {
            // first with a predicate keeps the outer collection open while the block runs, and
            // returning true ends it.
            holder.states().first {
                // A second observer joins and leaves while the first one is collecting.
                assertEquals(true, holder.states().first())
                assertEquals(1, tracker.listeners.size)
                assertEquals(1, connectivity.networkCallbacks.size)
                val first = tracker.listeners.single()
                DispatchLambda(0, holder, first)()
                assertTrue(connectivity.networkCallbacks.isEmpty())
                DispatchLambda(0, holder, first)() // already gone: tracking is not stopped twice
                true
            }
        }
    }
}
