/*
 * Feeds timed transfers into BandwidthMeter and checks its estimate, the bandwidth events it sends
 * to a player's analytics listener, and the reset to a per-network-type initial estimate. Under
 * Robolectric, SystemClock.sleep moves the fake clock, so each transfer lasts exactly the
 * milliseconds given.
 */
package speedtest

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.NetworkTypeObserver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import upstream.TransferSpec

@RunWith(RobolectricTestRunner::class)
class BandwidthMeterTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Initial estimates by network type: 1,000,000 for type 0, the type at the start, and
     * 5,000,000 for type 2.
     */
    private val estimates = hashMapOf(0 to 1_000_000L, 2 to 5_000_000L)
    private val network = TransferSpec(0)

    /**
     * The network-type observer is a shared singleton; resetting it keeps one test's network from
     * reaching the next.
     */
    @Before
    fun resetObserver() = NetworkTypeObserver.resetForTests()

    /**
     * Start, bytes and end on one spec make a single sample whose duration is the sleep.
     */
    private fun BandwidthMeter.transfer(bytes: Int, ms: Long, spec: TransferSpec = network) {
        onTransferStart(spec, true)
        onBytesTransferred(spec, true, bytes)
        SystemClock.sleep(ms)
        onTransferEnd(spec, true)
    }

    @Test
    fun transfersGiveTheWeightedMedianAndTellTheListeners() {
        val meter = BandwidthMeter(context, estimates, 2000, false, NetworkTypeMonitor(context))
        val player = SimpleExoPlayer.Builder(context).build()
        val told = mutableListOf<Long>()
        player.addAnalyticsListener(object : AnalyticsListener {
            override fun onBandwidthEstimate(time: AnalyticsListener.EventTime, loadMs: Int, bytes: Long, bitrate: Long) {
                told += bitrate
            }
        })
        // Events go to the player's analytics collector through a main-looper handler, so they
        // arrive only when that looper is idled.
        meter.addEventListener(Handler(Looper.getMainLooper()), player.analyticsCollector)

        // 250,000 bytes in 1 s is 2 Mbit/s, but under 2 s and 512 KiB the initial estimate stands.
        meter.transfer(250_000, 1000)
        assertEquals(1_000_000L, meter.bitrateEstimate)
        // 300,000 bytes in 1 s (2.4 Mbit/s, weight 547) outweighs the first sample (weight 500).
        meter.transfer(300_000, 1000)
        // Together the two transfers reach 2,000 ms and 550,000 bytes, so by now the estimate has
        // been refreshed.
        assertEquals(2_400_000L, meter.bitrateEstimate)
        // A transfer that might not use the full speed is not counted.
        meter.transfer(10, 1000, TransferSpec(8))
        assertEquals(2_400_000L, meter.bitrateEstimate)

        shadowOf(Looper.getMainLooper()).idle()
        // One event per counted transfer: the first reports the initial estimate, the second the
        // refreshed one, and the uncounted third none.
        assertEquals(listOf(1_000_000L, 2_400_000L), told)
        player.release()
    }

    @Test
    fun aLargeTransferRefreshesAtOnceAndANetworkChangeRestoresItsInitialEstimate() {
        val meter = BandwidthMeter(context, estimates, 2000, false, NetworkTypeMonitor(context))
        meter.transfer(524_288, 100)
        // 524,288 bytes, exactly 512 KiB, in 100 ms: 4,194,304 bits over 0.1 s is 41,943,040
        // bit/s, refreshed at once by the byte count alone.
        assertEquals(41_943_040L, meter.bitrateEstimate)

        val wifi = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
        )
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(wifi)
        // The connectivity broadcast makes the monitor read the Wi-Fi network; idling delivers it.
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, meter.networkType)
        // The network change drops the measured rate and restores the map's entry for type 2.
        assertEquals(5_000_000L, meter.bitrateEstimate)
    }
}
