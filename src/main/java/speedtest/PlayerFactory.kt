/*
 * Builds an ExoPlayer bound to the given looper, with optional buffer durations and adaptive
 * settings. With an AdaptiveConfiguration it sets the track selector, the bandwidth meter and live
 * speed control; without one ExoPlayer's defaults stay. ExoBandwidthMeter adapts the SDK's
 * BandwidthMeter to ExoPlayer: it forwards transfer callbacks and estimate queries to it.
 */
package speedtest

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLivePlaybackSpeedControl
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import data.KeyValueRepository
import upstream.TransferSpec

/** Builds a video test's ExoPlayer on the given looper, with its buffers and adaptive settings. */
class PlayerFactory(
    val application: Application,
    val looper: Looper,
    val repository: KeyValueRepository,
    val systemInfo: SystemInfo,
    val deviceInfo: SystemInfo
) {
    fun create(buffers: IntArray?, adaptive: AdaptiveConfiguration?, observer: NetworkTypeMonitor?, userAgent: String): SimpleExoPlayer {
        val http = DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        val builder = SimpleExoPlayer.Builder(application).setLooper(looper)
            .setMediaSourceFactory(DefaultMediaSourceFactory(DefaultDataSourceFactory(application, http)))
        // buffers needs at least four entries, in the order min buffer, max buffer, buffer for
        // playback and buffer after rebuffer (VideoSettings defaults 2,500, 50,000, 1,000 and
        // 2,000 ms); a shorter array throws ArrayIndexOutOfBoundsException, and null keeps the
        // default load control.
        if (buffers != null) {
            builder.setLoadControl(DefaultLoadControl.Builder().setBufferDurationsMs(buffers[0], buffers[1], buffers[2], buffers[3]).build())
        }
        if (adaptive != null) {
            // bandwidthFraction scales the estimate before a track is chosen: with an estimate of
            // 1,000,000 bit/s and the default 0.7, tracks up to 700,000 bit/s qualify.
            val selection = AdaptiveTrackSelection.Factory(
                adaptive.minDurationForQualityIncreaseMs, adaptive.maxDurationForQualityDecreaseMs,
                adaptive.minDurationToRetainAfterDiscardMs, adaptive.bandwidthFraction
            )
            val selector = DefaultTrackSelector(application, selection)
            // The default bounds of 0 and Int.MAX_VALUE leave every video bitrate allowed.
            val parameters = selector.buildUponParameters().setMaxVideoBitrate(adaptive.maxBitrate).setMinVideoBitrate(adaptive.minBitrate)
            // Unless ignored, tracks are limited to the physical display size; true lets the
            // viewport follow orientation changes.
            if (!adaptive.ignoreDeviceScreenResolution) parameters.setViewportSizeToPhysicalDisplaySize(application, true)
            selector.setParameters(parameters)
            // With a monitor, the SDK's meter starts from the per-network-type estimates in
            // initialEstimates; without one, ExoPlayer's meter uses the single
            // initialBitrateEstimate.
            val meter = if (observer != null) {
                ExoBandwidthMeter(BandwidthMeter(application, initialEstimates(adaptive), adaptive.slidingWindowMaxWeight, false, observer))
            } else {
                DefaultBandwidthMeter.Builder(application).setInitialBitrateEstimate(adaptive.initialBitrateEstimate)
                    .setSlidingWindowMaxWeight(adaptive.slidingWindowMaxWeight).build()
            }
            // The selector and meter are set together, so the player's track choices use this
            // meter's estimate; the fallback live speed defaults to 1.03.
            builder.setTrackSelector(selector).setBandwidthMeter(meter)
                .setLivePlaybackSpeedControl(DefaultLivePlaybackSpeedControl.Builder().setFallbackMaxPlaybackSpeed(adaptive.liveMaxSpeed).build())
        }
        // The player must then be used from the looper's thread, as ExoPlayer requires.
        return builder.build()
    }

    /** Initial estimates by network type. */
    private fun initialEstimates(a: AdaptiveConfiguration) = hashMapOf(
        C.NETWORK_TYPE_UNKNOWN to a.initialBitrateUnknown, C.NETWORK_TYPE_WIFI to a.initialBitrateWifi,
        C.NETWORK_TYPE_2G to a.initialBitrate2g, C.NETWORK_TYPE_3G to a.initialBitrate3g, C.NETWORK_TYPE_4G to a.initialBitrate4g,
        C.NETWORK_TYPE_5G_NSA to a.initialBitrate5gNsa, C.NETWORK_TYPE_5G_SA to a.initialBitrate5gSa,
        C.NETWORK_TYPE_ETHERNET to a.initialBitrateEthernet, C.NETWORK_TYPE_OTHER to a.initialBitrateOther
    )
}

/** Lets an ExoPlayer measure its transfers with the SDK's BandwidthMeter. */
class ExoBandwidthMeter(val meter: BandwidthMeter) : com.google.android.exoplayer2.upstream.BandwidthMeter, TransferListener {
    override fun getBitrateEstimate(): Long = meter.getBitrateEstimate()

    /**
     * Returning itself makes the player's data sources report their transfers here, and the
     * methods below pass them on to the wrapped meter.
     */
    override fun getTransferListener(): TransferListener = this

    /**
     * Only AnalyticsCollector listeners reach the wrapped meter; removal is filtered the same way,
     * so adds and removes stay paired and all others are ignored.
     */
    override fun addEventListener(handler: Handler, listener: com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener) {
        if (listener is AnalyticsCollector) meter.addEventListener(handler, listener)
    }

    override fun removeEventListener(listener: com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener) {
        if (listener is AnalyticsCollector) meter.removeEventListener(listener)
    }

    /**
     * Initialisation is not forwarded; the meter sees only transfer start, bytes and end.
     */
    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

    /**
     * Each callback builds a new TransferSpec from the data spec's flags and passes isNetwork on
     * unchanged.
     */
    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) =
        meter.onTransferStart(TransferSpec(dataSpec.flags), isNetwork)

    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytes: Int) =
        meter.onBytesTransferred(TransferSpec(dataSpec.flags), isNetwork, bytes)

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) =
        meter.onTransferEnd(TransferSpec(dataSpec.flags), isNetwork)
}
