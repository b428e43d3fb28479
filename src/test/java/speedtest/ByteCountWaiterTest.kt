/*
 * Tests ThroughputMonitor.awaitBytes, which waits for the device's received-byte counter to grow
 * by a set amount and ends with a WaitResult. The monitor's flags and listener are shared static
 * state, so each test first resets them and sets the counter to 1000.
 */
package speedtest

import java.util.concurrent.TimeUnit.SECONDS
import java.util.function.Consumer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowTrafficStats

@RunWith(RobolectricTestRunner::class)
class ByteCountWaiterTest {
    @Before
    fun reset() {
        ThroughputMonitor.invalidByteCount.set(false)
        ThroughputMonitor.connectionChanged.set(false)
        ThroughputMonitor.reportOnCompletion = false
        ShadowTrafficStats.setTotalRxBytes(1000)
    }

    /**
     * The 5 s bound on get makes a wait that never ends fail the test instead of blocking it.
     */
    private fun await(timeoutMs: Long, uid: Int = -1) = ThroughputMonitor.awaitBytes(500, 0, uid, timeoutMs).get(5, SECONDS)

    @Test
    fun waitsForTheBytesThenStampsAndReports() {
        val reported = mutableListOf<Any>()
        ThroughputMonitor.resultListener = Consumer { reported += it }
        ThroughputMonitor.reportOnCompletion = true
        ThroughputMonitor.result = "download"
        val wait = ThroughputMonitor.awaitBytes(500, 0, -1, 60_000)
        // 1499 − 1000 is 499 bytes, one short of 500, so the wait stays open; 1500 completes it.
        ShadowTrafficStats.setTotalRxBytes(1499)
        Thread.sleep(50)
        assertTrue(!wait.isDone)
        ShadowTrafficStats.setTotalRxBytes(1500)
        assertEquals(WaitResult.COMPLETED, wait.get(5, SECONDS))
        assertTrue(ThroughputMonitor.completed && ThroughputMonitor.completedAtNanos > 0)
        assertEquals(listOf("download"), reported)
    }

    @Test
    fun saysWhyItEndedOtherwise() {
        // A zero timeout with the counter unmoved ends as a timeout.
        assertEquals(WaitResult.TIMEOUT, await(0))
        // An app counter that the device does not keep cannot be read.
        assertEquals(WaitResult.ERROR_RETRIEVING_BYTECOUNT, await(60_000, uid = 10_000))
        ThroughputMonitor.connectionChanged.set(true)
        assertEquals(WaitResult.CONNECTION_CHANGED, await(0))
        ThroughputMonitor.invalidByteCount.set(true)
        // Both flags are set here and the result is the invalid count, so that check comes before
        // the connection change.
        assertEquals(WaitResult.INVALID_BYTE_COUNT, await(60_000))
    }
}
