/*
 * Runs one video playback test on ExoPlayer and hands its listener a VideoResult. startPlayer gets
 * a bundle on the player's looper, builds the player through playerFactory and attaches the
 * measurements listener. Those callbacks time the first frame, readiness, buffering, seeking and
 * playing on the uptime clock. Named timeouts posted to a private worker thread and the
 * progressUpdater's 100 ms polling can also end the test. Each ending goes through finish, which
 * runs once, tears down threads and watchers, and builds the result from the volatile fields those
 * threads share.
 */
package speedtest

import android.app.Application
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Messenger
import android.os.SystemClock
import android.view.Surface
import app.location.TaggedHolder
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import data.KeyValueRepository
import handlers.PlayerHandler
import java.io.IOException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import network.ConnectionObserver
import support.ComponentHolder
import support.PlayerSettings
import telephony.TelephonyProvider
import threading.NamedThreadFactory

/**
 * A video test on ExoPlayer: plays one stream until it ends, the test length is played, a timeout
 * passes or it is stopped, measuring the playback (times on the uptime clock), then tells its
 * listener the result.
 */
class ExoVideoTest(
    val repository: KeyValueRepository,
    val telephony: TelephonyProvider,
    val videoRequest: Any?,
    val connectivity: Connectivity,
    val context: Application,
    val threadFactory: NamedThreadFactory,
    val settings: PlayerSettings,
    val componentHolder: ComponentHolder,
    val scheduler: TaggedHolder,
    val deviceConfig: DeviceConfig,
    val systemInfo: SystemInfo,
    val deviceInfo: SystemInfo,
    val connectivityMonitor: ConnectivityMonitor
) : VideoTest() {
    /**
     * Set by beginInitialisation and cleared by finish; volatile because other threads read it.
     */
    @Volatile var isActive = false
    var readyListener: BaseJob? = null
    val isStopped = AtomicBoolean()
    /**
     * Guards finish so it runs once; it also ends the progressUpdater loop and makes timeouts and
     * startPlayer do nothing.
     */
    val isFinished = AtomicBoolean()
    var playerType = ""
    var platform = VideoPlatform.UNKNOWN
    /**
     * Playback position in ms at which updateProgress counts the test completed, once a first
     * frame has shown.
     */
    var testDuration = 0L
    lateinit var testConfig: VideoTestConfig
    var bufferArray = IntArray(0)
    lateinit var adaptiveConfiguration: AdaptiveConfiguration
    var resourceUrl = ""
    /**
     * Uptime ms base for event offsets, the total duration and the ready time in the result.
     */
    var startTime = 0L
    /**
     * Uptime ms base for the first-frame and ready times in the result.
     */
    var initialisationStart = 0L
    var globalTimeout = 0L
    var initialisationTimeout = 0L
    var bufferingTimeout = 0L
    var videoInfoRequestTimeout = 0L
    var progressThread: Thread? = null
    /**
     * Started at construction and used only for timeouts; finish quits it.
     */
    val workerThread = HandlerThread("VIDEO-WORKER-THREAD").apply { start() }
    private val worker = Handler(workerThread.looper)
    /**
     * Joined with commas into the result's last string field, apart from events.
     */
    val eventQueue = ConcurrentLinkedQueue<String>()
    var connectionObserver: ConnectionObserver? = null
    var trafficMonitor: TrafficStatsMonitor? = null
    val playerLock = Any()
    var playerFactory: PlayerFactory? = null
    var playerHandler: PlayerHandler? = null
    var playerMessenger: Messenger? = null

    private var player: SimpleExoPlayer? = null
    private var surface: Surface? = null
    /**
     * Entries read "name@offset" with an optional ":value", joined with commas in the result and
     * searched for INTENTIONAL_INTERRUPT.
     */
    private val events = ConcurrentLinkedQueue<String>()
    @Volatile private var failureReason: String? = null
    @Volatile private var completed = false
    @Volatile var requestedHost: String? = null
    @Volatile var requestedIp: String? = null
    @Volatile var trafficBytes = 0L
    @Volatile private var usedRemoteResolver = false
    @Volatile private var videoHost: String? = null
    /**
     * 0 means no frame yet; the timestamp fields below use 0 in the same way, as "not in this
     * state".
     */
    @Volatile var firstFrameAt = 0L
    @Volatile private var readyAt = 0L
    /**
     * A nonzero *Since field marks an open span; when it closes, its ms go into the matching
     * *TimeMs, and result adds any span still open up to now.
     */
    @Volatile private var bufferingSince = 0L
    @Volatile private var bufferingTimeMs = 0L
    @Volatile private var bufferingCount = 0
    @Volatile private var seekingSince = 0L
    @Volatile private var seekingTimeMs = 0L
    @Volatile private var playingSince = 0L
    @Volatile private var playingTimeMs = 0L
    /**
     * These counters change only in the measurements callbacks.
     */
    @Volatile private var bytesDownloaded = 0L
    @Volatile private var droppedFrames = 0
    @Volatile private var errorCount = 0
    @Volatile private var formatChanges = 0
    @Volatile private var videoFormat: Format? = null
    @Volatile private var videoSize = VideoSize.UNKNOWN
    /**
     * Refreshed only by updateProgress, so playbackSpeed stays 1 until the first poll.
     */
    @Volatile private var bufferedMs = 0L
    @Volatile private var playbackSpeed = 1f

    /** Every 100 ms while the test runs, the player's state is read on its looper. */
    val progressUpdater = Runnable {
        // Each tick posts updateProgress to the factory's looper so the player is read on its own
        // thread; with no factory a tick does nothing, and finish's interrupt ends the sleep and
        // the loop.
        try {
            while (!isFinished.get()) {
                Thread.sleep(100)
                playerFactory?.let { Handler(it.looper).post(::updateProgress) }
            }
        } catch (e: InterruptedException) {
            // finished
        }
    }

    fun sendPlayerMessage(what: Int, bundle: Bundle?) {
        // The message has no target; the messenger delivers it to its own handler, and with no
        // messenger nothing is sent.
        val message = Message.obtain(null, what)
        if (bundle != null) message.data = bundle
        playerMessenger?.send(message)
    }

    fun addEvent(name: String, value: Any?) {
        // With name BUFFERING, 1,250 ms after startTime and no value, this gives "BUFFERING@1250";
        // with value 3 it gives "BUFFERING@1250:3".
        events.add("$name@${SystemClock.uptimeMillis() - startTime}" + (value?.let { ":$it" } ?: ""))
    }

    /** The first reason stands. */
    fun fail(reason: String) {
        // Later calls keep the earlier reason, but each one still reaches the listener's onFailed.
        if (failureReason == null) failureReason = reason
        listener?.onFailed(reason)
    }

    /** 0 none, 1 DASH, 2 progressive, 3 HLS. */
    fun streamTypeOf(resource: VideoResource): Int = when {
        // inferContentType goes by the URL path's ending, so ".mpd" gives 1 and ".m3u8" gives 3;
        // every other type, including smooth streaming, maps to 2.
        !resource.hasUrl() -> 0
        else -> when (Util.inferContentType(Uri.parse(resource.url))) {
            com.google.android.exoplayer2.C.TYPE_DASH -> 1
            com.google.android.exoplayer2.C.TYPE_HLS -> 3
            else -> 2
        }
    }

    fun beginInitialisation() {
        isActive = true
    }

    /** After ms, the named timeout ends the test if what it waits for has not happened. */
    fun startTimer(name: String, ms: Int) {
        // Zero or negative ms posts nothing, which turns that timeout off; the check runs on the
        // worker thread.
        if (ms > 0) worker.postDelayed({ onTimeout(name) }, ms.toLong())
    }

    private fun onTimeout(name: String) {
        // Each name maps to whether what it waits for is still missing, and an unknown name always
        // counts as pending. Example: INITIALISATION_TIMEOUT fires while firstFrameAt is still 0,
        // so the event is logged, the test fails and it finishes.
        val pending = when (name) {
            "INITIALISATION_TIMEOUT" -> firstFrameAt == 0L
            "BUFFERING_TIMEOUT" -> bufferingSince > 0
            "SEEKING_TIMEOUT" -> seekingSince > 0
            "VIDEO_INFO_REQUEST_TIMEOUT" -> videoSize.width == 0
            else -> true
        }
        // A timer that fires after the test has finished does nothing.
        if (pending && !isFinished.get()) {
            addEvent(name, null)
            fail(name)
            finish()
        }
    }

    /** On the player's looper: plays the bundle's video_resource with its buffers and adaptive settings. */
    @Suppress("DEPRECATION")
    fun startPlayer(bundle: Bundle) {
        // If finish came before the bundle, no player is built.
        if (isFinished.get()) return
        // The bundle's video_resource entry and playerFactory must both be present, or this
        // throws.
        val resource = bundle.getSerializable("video_resource") as VideoResource
        usedRemoteResolver = resource.resolvedRemotely
        val exoPlayer = playerFactory!!.create(
            bundle.getIntArray("buffer_array"),
            bundle.getSerializable("adaptive_configuration") as AdaptiveConfiguration?,
            bundle.getSerializable("network_type_observer") as NetworkTypeMonitor?,
            settings.userAgent
        )
        player = exoPlayer
        // Decoders render to an off-screen surface, so frames are shown and counted.
        surface = Surface(SurfaceTexture(0)).also { exoPlayer.setVideoSurface(it) }
        // The listener is attached before prepare so no early event is missed.
        exoPlayer.addAnalyticsListener(measurements)
        exoPlayer.setMediaItem(MediaItem.fromUri(resource.url))
        exoPlayer.prepare()
        exoPlayer.play()
    }

    /** On the player's looper. */
    fun stopPlayer() {
        // Clearing both lets a later updateProgress find no player and return.
        player?.release()
        player = null
        surface?.release()
        surface = null
    }

    private fun updateProgress() {
        val exoPlayer = player ?: return
        // Buffered media ahead of the play position, in ms.
        bufferedMs = exoPlayer.totalBufferedDuration
        playbackSpeed = exoPlayer.playbackParameters.speed
        // Example: testDuration 30,000 and position 30,010 after a first frame gives completed =
        // true and a finish; before any first frame the position is ignored.
        if (firstFrameAt > 0 && exoPlayer.currentPosition >= testDuration) {
            completed = true
            finish()
        }
    }

    /** Ends the test once: stops its timers, threads, watchers and player, and tells the listener. */
    fun finish() {
        // Only the first caller passes; callers racing in from the worker, the player looper or
        // the progress thread return.
        if (!isFinished.compareAndSet(false, true)) return
        isActive = false
        isStopped.set(true)
        // Pending timeouts are dropped before the worker quits after what is already queued.
        worker.removeCallbacksAndMessages(null)
        workerThread.quitSafely()
        progressThread?.interrupt()
        (trafficMonitor?.thread as Thread?)?.interrupt()
        connectionObserver?.stop()
        connectivityMonitor.unregister()
        // Sends message 10 to the player's messenger; the player itself is not touched here.
        sendPlayerMessage(10, null)
        // The result is built after the flags are set, so open spans are measured up to now.
        listener?.onFinished(result())
    }

    /**
     * A start of 0 means that state is not open, which counts as 0 ms.
     */
    private fun since(start: Long, now: Long) = if (start > 0) now - start else 0L

    private fun result(): VideoResult {
        // In the result, -1 for first-frame or ready time means that moment never came; buffered
        // time and ready time are in seconds, other times in ms.
        val now = SystemClock.uptimeMillis()
        val host = videoHost
        val format = videoFormat
        val size = videoSize
        // Example: initialisationStart 1,000 and firstFrameAt 2,400 give 1,400. The first format
        // is not a switch, so 3 format events report 2. The IP is kept only when the load host
        // equals requestedHost, and the platform is the first whose key appears in the uppercased
        // host.
        return VideoResult(
            if (firstFrameAt > 0) firstFrameAt - initialisationStart else -1,
            if (readyAt > 0) readyAt - initialisationStart else -1,
            bufferingTimeMs + since(bufferingSince, now),
            bufferingCount,
            seekingTimeMs + since(seekingSince, now),
            playingTimeMs + since(playingSince, now),
            events.joinToString(","),
            resourceUrl,
            requestedHost,
            requestedIp,
            platform.name,
            now - startTime,
            completed,
            failureReason,
            events.any { it.startsWith("INTENTIONAL_INTERRUPT") },
            host,
            if (host != null && host == requestedHost) requestedIp else null,
            droppedFrames,
            bytesDownloaded,
            if (size.width > 0) "${size.width}x${size.height}" else null,
            size.height,
            size.width,
            format?.codecs ?: format?.sampleMimeType,
            format?.bitrate ?: Format.NO_VALUE,
            format?.frameRate ?: Format.NO_VALUE.toFloat(),
            bufferedMs / 1000.0,
            playbackSpeed,
            if (readyAt > 0) (readyAt - startTime) / 1000.0 else 0.0,
            maxOf(formatChanges - 1, 0),
            bufferingCount,
            errorCount,
            VideoPlatform.values().firstOrNull { it != VideoPlatform.UNKNOWN && host?.uppercase()?.contains(it.key) == true }?.name,
            telephony.networkType(),
            trafficBytes,
            eventQueue.joinToString(","),
            usedRemoteResolver
        )
    }

    /** The player's events, on its looper. */
    private val measurements = object : AnalyticsListener {
        // Only the first rendered frame is timed.
        override fun onRenderedFirstFrame(eventTime: EventTime, output: Any, renderTimeMs: Long) {
            if (firstFrameAt == 0L) {
                firstFrameAt = SystemClock.uptimeMillis()
                addEvent("FIRST_FRAME", null)
            }
        }

        override fun onPlaybackStateChanged(eventTime: EventTime, state: Int) {
            // Any state change closes an open buffering span, even a change back into buffering.
            val now = SystemClock.uptimeMillis()
            bufferingTimeMs += since(bufferingSince, now)
            bufferingSince = 0
            when (state) {
                Player.STATE_READY -> if (readyAt == 0L) readyAt = now
                // Buffering before the first READY is initial loading, so it is neither counted
                // nor timed as a stall.
                Player.STATE_BUFFERING -> if (readyAt > 0) {
                    bufferingCount++
                    bufferingSince = now
                    addEvent("BUFFERING", null)
                }
                // The end of the stream completes the test.
                Player.STATE_ENDED -> {
                    completed = true
                    finish()
                }
            }
        }

        override fun onIsPlayingChanged(eventTime: EventTime, isPlaying: Boolean) {
            val now = SystemClock.uptimeMillis()
            // The playing span closes on each change, and a new one opens only when playing.
            playingTimeMs += since(playingSince, now)
            playingSince = if (isPlaying) now else 0
        }

        override fun onSeekStarted(eventTime: EventTime) {
            seekingSince = SystemClock.uptimeMillis()
        }

        override fun onSeekProcessed(eventTime: EventTime) {
            // A seek processed with no recorded start adds 0.
            seekingTimeMs += since(seekingSince, SystemClock.uptimeMillis())
            seekingSince = 0
        }

        override fun onVideoInputFormatChanged(eventTime: EventTime, format: Format, evaluation: DecoderReuseEvaluation?) {
            // Counts every input format, including the first; result subtracts one.
            formatChanges++
            videoFormat = format
        }

        override fun onVideoSizeChanged(eventTime: EventTime, size: VideoSize) {
            videoSize = size
        }

        override fun onDroppedVideoFrames(eventTime: EventTime, count: Int, elapsedMs: Long) {
            droppedFrames += count
        }

        override fun onLoadCompleted(eventTime: EventTime, info: LoadEventInfo, data: MediaLoadData) {
            // The host of the latest completed load is kept for the IP and platform match.
            bytesDownloaded += info.bytesLoaded
            videoHost = info.uri.host
        }

        override fun onLoadError(eventTime: EventTime, info: LoadEventInfo, data: MediaLoadData, error: IOException, cancelled: Boolean) {
            errorCount++
        }

        override fun onPlayerError(eventTime: EventTime, error: ExoPlaybackException) {
            errorCount++
            val kinds = arrayOf("SOURCE", "RENDERER", "UNEXPECTED", "REMOTE")
            // error.type indexes the names, so type 1 gives PLAYER_ERROR_RENDERER and any
            // out-of-range type gives PLAYER_ERROR_OTHER.
            fail("PLAYER_ERROR_" + kinds.getOrElse(error.type) { "OTHER" })
            finish()
        }
    }
}
