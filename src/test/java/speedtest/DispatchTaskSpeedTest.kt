/*
 * Runs speed-test tasks by handing a target object and a case number to DispatchTask, either
 * inline or on a thread of its own. Their effects are checked against local endpoints: a
 * SpeedServer reached by its URL for uploads and downloads, and a loopback UDP receiver for pings.
 * Byte counters come from Robolectric's ShadowTrafficStats, and time comes from its shadow clock,
 * which the tests move by hand. Worker loops are ended by a flag, stop() or an interrupt, then
 * joined with a 2 s limit.
 */
package speedtest

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tappx.task.DispatchTask
import estimate.StableSpeedEstimator
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowTrafficStats
import shared.MultiHolder
import shared.NetworkDetector
import speed.SpeedCallback
import speedserver.SpeedServer
import stats.TrafficReader
import ui.ActionDispatch
import ui.TestHolder

/** DispatchTask's speed-test SDK tasks (cases 10 to 16). */
@RunWith(RobolectricTestRunner::class)
class DispatchTaskSpeedTest {
    /**
     * Stopped after each test, so its port and threads do not outlive the test.
     */
    private val server = SpeedServer(2 shl 20)
    /**
     * Port 0 lets the system pick a free port; the receiver's channel reports the one chosen.
     */
    private val loopback = InetSocketAddress(InetAddress.getLoopbackAddress(), 0)

    @After
    fun stopServer() = server.stop()

    /**
     * Used for tasks that loop until stopped, which would block the test thread if run inline.
     */
    private fun thread(target: Any, id: Int) = Thread(DispatchTask(target, id)).apply { start() }

    /** Runs the test to its end, moving the device clock on meanwhile. */
    private fun complete(test: BaseSpeedTest, result: CompletableFuture<Triple<Int, Long, Double>>): Triple<Int, Long, Double> {
        // Each pass moves the shadow clock 5 ms and sleeps 5 ms of real time, so the test's timers
        // advance while its threads work.
        test.start()
        while (!result.isDone) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(5))
            Thread.sleep(5)
        }
        return result.get()
    }

    /** Bits per millisecond over the measured time; a transfer that ends before the clock moves reports 0. */
    private fun measuredKbps(test: BaseSpeedTest, bytes: Long) =
        (test.endTime - test.startTime).let { if (it > 0) bytes * 8.0 / it else 0.0 }

    /**
     * onComplete completes the future with the test's kind, bytes and speed; errors are only
     * collected, so a failing run leaves the future open.
     */
    private fun listener(result: CompletableFuture<Triple<Int, Long, Double>>, errors: MutableList<Exception> = mutableListOf()) =
        object : SpeedTestListener {
            override fun onComplete(kind: Int, bytes: Long, kbps: Double) { result.complete(Triple(kind, bytes, kbps)) }
            override fun onError(error: Exception, elapsedMs: Long) { errors += error }
        }

    @Test
    fun pingSessionSendsKeepAlivesUntilStoppedAndReceiverCloses() {
        val receiver = UdpPingReceiver(loopback)
        val session = PingSession(receiver.channel.localAddress as InetSocketAddress)
        val loop = thread(session, 10)
        val deadline = System.currentTimeMillis() + 5000
        // Waits up to 5 s for two keep-alives before stopping the session.
        while (receiver.received.get() < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        session.stop()
        loop.join(2000)
        assertFalse(loop.isAlive)
        // Exactly two: no further keep-alive arrived once the session was stopped.
        assertEquals(2, receiver.received.get())
        // Case 11, run inline, closes the receiver: its channel is closed, its executor shut down
        // and its buffer released.
        DispatchTask(receiver, 11).run()
        assertFalse(receiver.channel.isOpen)
        assertTrue(receiver.executor.isShutdown)
        assertNull(receiver.buffer)
    }

    @Test
    fun uploadSendsRealBytesAndReportsTheirSpeed() {
        val result = CompletableFuture<Triple<Int, Long, Double>>()
        val test = UploadTest(ServerInfo(server.url()), 2, 1 shl 20, 60_000, listener(result))
        val (kind, bytes, kbps) = complete(test, result)
        assertEquals(1, kind)
        // bytes counts what the server received, which may exceed the 1,048,576 asked for.
        assertTrue(bytes >= 1 shl 20)
        assertEquals(server.bytesReceived.get(), bytes)
        // For example, 1,048,576 bytes over 800 ms is 8,388,608 bits / 800 = 10,485.76; the
        // reported speed must match the measured one to within 1e-9.
        assertEquals(measuredKbps(test, bytes), kbps, 1e-9)
    }

    @Test
    fun interruptedUploadThreadReportsAndKeepsTheInterrupt() {
        val errors = mutableListOf<Exception>()
        val test = UploadTest(ServerInfo(server.url()), 2, 1 shl 20, 60_000, listener(CompletableFuture(), errors))
        var interrupted = false
        // The interrupt flag is read on the worker itself after the task returns, since it belongs
        // to that thread.
        val waiting = Thread { DispatchTask(test, 12).run(); interrupted = Thread.currentThread().isInterrupted }
        waiting.start()
        // Interrupting only once the worker waits at the start barrier makes the interrupt land on
        // that wait, before any upload.
        while (test.startBarrier.numberWaiting == 0) Thread.sleep(5)
        waiting.interrupt()
        waiting.join(2000)
        assertTrue(errors.single() is InterruptedException && interrupted)
        // No byte reached the server, since the upload never began.
        assertEquals(0L, server.bytesReceived.get())
    }

    @Test
    fun downloadReadsRealBytesToTheThresholdAndReportsTheirSpeed() {
        val result = CompletableFuture<Triple<Int, Long, Double>>()
        val test = DownloadTest(ServerInfo(server.url()), 2, 1 shl 20, 60_000, listener(result))
        val (kind, bytes, kbps) = complete(test, result)
        assertEquals(2, kind)
        // At least the 1,048,576-byte threshold, and no more than the server sent.
        assertTrue(bytes >= 1 shl 20 && bytes <= server.bytesSent.get())
        assertEquals(measuredKbps(test, bytes), kbps, 1e-9)
        assertTrue(test.thresholdReached.get())
    }

    @Test
    fun throughputSamplerGivesKilobitsPerSecondUntilTheSpeedIsStable() {
        ShadowTrafficStats.setTotalRxBytes(1000)
        val estimator = StableSpeedEstimator(Any())
        val sampler = ThroughputSampler(-1, 0, SpeedCallback(estimator), Handler(Looper.getMainLooper()))
        DispatchTask(sampler, 13).run()
        // 250,000 bytes over 2 s after the first reading
        for (step in 1..40) {
            // 6,250 bytes per 50 ms step is 125,000 bytes/s, 1,000,000 bit/s, or 1000 kbit/s; 40
            // steps give the 40 samples checked below.
            ShadowTrafficStats.setTotalRxBytes(1000 + step * 6250)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // Clearing running stops the sampler from taking more samples.
        sampler.running = false
        assertEquals(1000.0, estimator.samples.first(), 1e-9)
        assertEquals(40, estimator.samples.size)
        assertTrue(estimator.stable)
        assertEquals(1000.0, TrafficCounter.stableSpeed, 1e-9)
    }

    @Test
    fun networkPollerReportsTheTypeThenItsChanges() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Wi-Fi, with the network-state permission granted, is the type the poller sees first.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val heard = mutableListOf<String>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            // -2 marks an intent with no type extra, so a missing extra cannot pass as a real
            // type.
            override fun onReceive(c: Context, intent: Intent) { heard += "${intent.action} ${intent.getIntExtra("type", -2)}" }
        }, IntentFilter().apply { addAction("NETWORK_DETECTED"); addAction("NETWORK_CHANGED") })
        val holder = MultiHolder(NetworkDetector(ActionDispatch(context, 0), connectivity), NetworkChangedBroadcaster(context), null, null)
        val poller = thread(holder, 14)
        Thread.sleep(100)
        // The switch to mobile comes 100 ms after the start; the 700 ms sleep gives the poller
        // time to see it.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 13, true, NetworkInfo.State.CONNECTED))
        Thread.sleep(700)
        poller.interrupt()
        poller.join(2000)
        // LocalBroadcastManager delivers on the main looper, so the broadcasts are heard only
        // after this idle.
        shadowOf(Looper.getMainLooper()).idle()
        // 1 and 0 are ConnectivityManager.TYPE_WIFI and TYPE_MOBILE: first the detected Wi-Fi,
        // then the change to mobile.
        assertEquals(listOf("NETWORK_DETECTED 1", "NETWORK_CHANGED 0"), heard)
    }

    @Test
    fun trafficSamplerRecordsTheTrafficSinceItsStart() {
        ShadowTrafficStats.setTotalRxBytes(1000)
        ShadowTrafficStats.setTotalTxBytes(500)
        val tester = LatencyTester(1, 0, { _, _ -> }, object : LatencyTester.Listener {
            override fun onProgress(attempts: Int) = Unit
            override fun onFinished(tester: LatencyTester) = Unit
        })
        val controller = LatencyController(tester).apply { startUptime = SystemClock.uptimeMillis() }
        val sampler = thread(ContinuousTrafficStatsDetector(TrafficReader(-1), TestHolder(controller)), 15)
        // Locks the list the sampler thread appends to; waiting for the first sample fixes the
        // baseline before the counter moves.
        while (synchronized(controller.trafficSamples) { controller.trafficSamples.isEmpty() }) Thread.sleep(5)
        // 5 × 1,048,576 is 5,242,880 more bytes received, while the sent count stays at 500.
        ShadowTrafficStats.setTotalRxBytes(1000 + 5 * 1048576)
        Thread.sleep(200)
        sampler.interrupt()
        sampler.join(2000)
        val last = controller.trafficSamples.last().snapshot
        assertEquals(5L * 1048576, last.downloaded)
        // The sent counter never moved, so nothing counts as uploaded since the start.
        assertEquals(0L, last.uploaded)
    }
}
