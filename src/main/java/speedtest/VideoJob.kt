/*
 * Runs one video playback test and reports its outcome to the job listener. execute builds an
 * ExoVideoTest player, picks a weighted config item, and chooses a resource getter by platform and
 * quality. It then either fails the player at once or starts timers, observers, worker threads and
 * the player thread, and blocks on finishedLatch. onInterrupt stops the player and releases that
 * latch. The first call to finishJob, from whichever path gets there first, turns the stored
 * result into a VideoJobResult, or reports a failure when no result exists.
 */
package speedtest

import android.app.Application
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Messenger
import android.os.SystemClock
import data.KeyValueRepository
import handlers.PlayerHandler
import library.PlatformSupport
import app.location.TaggedHolder
import network.ConnectionObserver
import network.Request
import platform.LibraryAvailability
import probes.ProbeFactory
import stats.TrafficSampler
import support.ComponentHolder
import support.PlayerCallbacks
import support.PlayerSettings
import telephony.TelephonyProvider
import threading.NamedThreadFactory
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Random
import java.util.concurrent.CountDownLatch

class VideoJob(
    val dependencies: JobDependencies,
    val analytics: com.facebook.StreamLinkParser,
    val deviceInfo: SystemInfo,
    val videoHostStore: KeyValueRepository,
    jobEnvironment: com.facebook.JobEnvironment,
    val telephony: TelephonyProvider,
    val repository: KeyValueRepository,
    val deviceFeatures: SystemInfo,
    val config: DeviceConfig,
    val scheduler: TaggedHolder,
    val settings: PlayerSettings,
    val httpClient: com.facebook.SpeedTestHttpClient,
    val probeFactory: ProbeFactory?,
    val trafficStats: TrafficStatsProvider,
    val platformCheck: LibraryAvailability,
    val libraryResolver: PlatformSupport
) : BaseJob(jobEnvironment) {
    /**
     * Created with this job, so the player reports back to the job through it once execute sets it
     * as the player's listener.
     */
    val callbacks: PlayerCallbacks = PlayerCallbacks(this)
    /**
     * Set once per execute, before the player is configured; onInterrupt reaches the player
     * through it and does nothing while it is null.
     */
    var playbackSession: PlaybackSession? = null
    /**
     * finishJob reads this; a null value at finish time produces a failure report with lastReason
     * instead of a result.
     */
    var result: VideoResult? = null
    /**
     * Count of one, so the first countDown releases the waiting execute and any later countDown
     * has no effect.
     */
    val finishedLatch: CountDownLatch = CountDownLatch(1)
    /**
     * Passed to onJobFailed when no result exists, so a failure carries "unknown" unless the value
     * is replaced first.
     */
    var lastReason: String = "unknown"
    /**
     * Guards finishJob so that onInterrupt and the end of execute together produce only one
     * report.
     */
    val reported = java.util.concurrent.atomic.AtomicBoolean()
    /**
     * Reported as the job type in both the failure and the result callbacks.
     */
    override val type: String = VideoKind.VIDEO.name

    /**
     * Stops a running test from outside: it marks the player inactive, logs an
     * intentional-interrupt event and finishes it. It then reports and releases the latch so that
     * execute can return.
     */
    override fun onInterrupt(interruptDuration: Long, reason: String) {
        Logger.info("VideoJob", "[$reason:$interruptDuration] Stop job")
        // No session exists until execute has built one, so an early interrupt skips straight to
        // reporting.
        val session = playbackSession
        if (session != null) {
            val sessionPlayer = session.player
            if (sessionPlayer != null) {
                val player = sessionPlayer as ExoVideoTest
                player.sendPlayerMessage(10, null)
                player.isActive = false
                if (player.listener != null) {
                    Logger.debug("VideoJob", "onIntentionalInterrupt")
                }
                // The event is recorded before finish, so it can still appear in the player's
                // event list.
                player.addEvent("INTENTIONAL_INTERRUPT", null)
                player.finish()
            }
        }
        // This call sets reported, so the finishJob at the end of execute returns without
        // reporting a second time.
        finishJob()
        super.onInterrupt(interruptDuration, reason)
        // Released last, after reporting, so the blocked execute resumes only once the job has
        // already reported.
        finishedLatch.countDown()
    }

    /**
     * Runs on the job thread and blocks until the test ends. The base class runs first, and
     * jobConfig must be set by then, otherwise the !! throws.
     */
    override fun execute(name: String, endpoint: String, id: Long, isManual: Boolean) {
        super.execute(name, endpoint, id, isManual)
        val videoSettings = jobConfig!!.testSettings.video
        val dependencies = this.dependencies
        // A new monitor is created on each run and passed to the player; it is registered further
        // down, only when the test actually starts.
        val connectivityMonitor = dependencies.monitorFactory.create(dependencies.monitorConfig)
        val player = ExoVideoTest(
            repository,
            telephony,
            dependencies.videoRequest,
            dependencies.connectivity,
            dependencies.context as Application,
            dependencies.threadFactory as NamedThreadFactory,
            settings,
            dependencies.componentHolder,
            scheduler,
            config,
            deviceFeatures,
            deviceInfo,
            connectivityMonitor
        )

        // Picks a config item by its weight against a roll of 1..100
        val items = videoSettings.videoConfigItems
        // The roll is in 1..100. Each item covers a range of rolls that starts just after the
        // total weight of the items before it. For example, with weights 20 and 80, rolls 1..20
        // pick index 0 and rolls 21..100 pick index 1.
        val roll = Random().nextInt(100) + 1
        var selectedIndex = -1
        var lowerBound = 0
        for (index in items.indices) {
            val weight = items[index].probability
            if (roll > lowerBound && roll <= weight + lowerBound) {
                selectedIndex = index
                break
            }
            lowerBound += weight
        }
        // The chosen item supplies the resource, quality, resolution and resolution-override
        // probability used for the rest of this run.
        val videoConfigItem = items[selectedIndex]

        val testLength = videoSettings.testLengthMs
        val resource = videoConfigItem.resource
        val quality = videoConfigItem.quality
        val resolution = videoConfigItem.resolution
        val ignoreResolutionProbability = videoConfigItem.ignoreScreenResolutionProbability
        val videoTestConfig = VideoTestConfig(
            videoConfigItem.probability,
            videoConfigItem.platform,
            resource,
            quality,
            videoSettings.testLengthMs,
            videoSettings.globalTimeoutMs,
            videoSettings.initialisationTimeoutMs,
            videoSettings.bufferingTimeoutMs,
            videoSettings.seekingTimeoutMs,
            videoSettings.videoInfoRequestTimeoutMs,
            videoSettings.collectTrafficStats,
            videoSettings.youtubeParserVersion,
            resolution,
            ignoreResolutionProbability
        )

        // The platform string is uppercased with Locale.US and tested for each key in turn, so the
        // first matching key wins. A string that matches no key becomes UNKNOWN.
        val platformKey = videoConfigItem.platform.uppercase(Locale.US)
        val platform = when {
            platformKey.contains(VideoPlatform.YOUTUBE.key, false) -> VideoPlatform.YOUTUBE
            platformKey.contains(VideoPlatform.FACEBOOK.key, false) -> VideoPlatform.FACEBOOK
            platformKey.contains(VideoPlatform.NETFLIX.key, false) -> VideoPlatform.NETFLIX
            platformKey.contains(VideoPlatform.CLOUDFRONT.key, false) -> VideoPlatform.CLOUDFRONT
            platformKey.contains(VideoPlatform.CLOUDFLARE.key, false) -> VideoPlatform.CLOUDFLARE
            platformKey.contains(VideoPlatform.GOOGLECLOUD.key, false) -> VideoPlatform.GOOGLECLOUD
            platformKey.contains(VideoPlatform.AKAMAI.key, false) -> VideoPlatform.AKAMAI
            platformKey.contains(VideoPlatform.TWITCH.key, false) -> VideoPlatform.TWITCH
            else -> VideoPlatform.UNKNOWN
        }

        // Only three platforms get a format with a %s slot. Any other platform gets null, which
        // later becomes "" and sends resource selection to the plain VideoResource branch.
        val urlFormat: String? = when (platform) {
            VideoPlatform.YOUTUBE -> videoSettings.youtubeUrlFormat
            VideoPlatform.FACEBOOK -> "https://www.facebook.com/facebook/videos/%s"
            VideoPlatform.TWITCH -> "%s"
            else -> null
        }

        val getterFactory = dependencies.resourceGetterFactory
        val videoResourceGetter: VideoResourceGetter? = when (platform) {
            VideoPlatform.YOUTUBE -> {
                val parserVersion = videoSettings.youtubeParserVersion
                Logger.debug(
                    "VideoResourceGetterFactory",
                    "getYoutubeParser() called with: youtubeParserVersion = [$parserVersion]"
                )
                // youtubeParserVersion 4 selects ScriptedYoutubeParser built from the parser
                // config. Every other version uses StreamLinkParser.
                val youtubeParser: com.facebook.StreamLinkParser =
                    if (parserVersion != 4) com.facebook.StreamLinkParser(28) else ScriptedYoutubeParser(videoSettings.youtubeParserConfig)
                // Version 4 adds a decipher Request and endpoint, version 5 adds a client setting,
                // and any other version falls back to YoutubeResourceGetter.
                when (videoSettings.youtubeParserVersion) {
                    4 -> YoutubeDecipherResourceGetter(
                        getterFactory.connectivity,
                        getterFactory.httpRequester,
                        quality,
                        resolution,
                        youtubeParser,
                        Request(videoSettings.youtubeDecipherUrl, 26),
                        videoSettings.youtubeEndpoint,
                        getterFactory.networkInfoProvider
                    )
                    5 -> YoutubeClientResourceGetter(
                        getterFactory.connectivity,
                        getterFactory.httpRequester,
                        quality,
                        resolution,
                        youtubeParser,
                        videoSettings.youtubeClient,
                        getterFactory.networkInfoProvider
                    )
                    else -> YoutubeResourceGetter(
                        getterFactory.connectivity,
                        getterFactory.httpRequester,
                        quality,
                        resolution,
                        youtubeParser,
                        getterFactory.networkInfoProvider
                    )
                }
            }
            VideoPlatform.FACEBOOK -> {
                val facebookGetter = FacebookResourceGetter(
                    getterFactory.connectivity,
                    getterFactory.httpRequester,
                    getterFactory.networkInfoProvider
                )
                // Only the exact string "SD" selects SD; any other quality, including adaptive or
                // live ones, selects HD.
                facebookGetter.quality = when (quality) {
                    "SD" -> FacebookQuality.SD
                    else -> FacebookQuality.HD
                }
                facebookGetter
            }
            else -> null
        }

        val resourceRequest = VideoResourceRequest(platform, quality, resource)
        val remoteEndpoint = videoSettings.remoteUrlEndpoint
        // A resolver exists only when a probeFactory was injected, and only for the three
        // platforms that have a format. Otherwise the remote getter receives null.
        val resourceResolver: ResourceResolver? = if (probeFactory != null) {
            when (platform) {
                VideoPlatform.FACEBOOK -> PlatformSupport(22, probeFactory.platformSupport, probeFactory.callbacks)
                VideoPlatform.YOUTUBE -> com.facebook.YoutubeRemoteResolver(29)
                VideoPlatform.TWITCH -> com.facebook.StreamLinkParser(29)
                else -> null
            }
        } else {
            null
        }

        val remoteResourceGetter: RemoteResourceGetter? = when (platform) {
            VideoPlatform.YOUTUBE, VideoPlatform.FACEBOOK, VideoPlatform.TWITCH -> {
                // The check is case-sensitive. For example, "ADAPTIVE_HD" gets a remote getter,
                // while "hd" or "adaptive" returns null.
                if (!quality.contains("ADAPTIVE") && !quality.contains("LIVE")) {
                    null
                } else {
                    RemoteResourceGetter(
                        getterFactory.connectivity,
                        getterFactory.httpRequester,
                        httpClient,
                        resourceRequest,
                        remoteEndpoint,
                        resourceResolver,
                        trafficStats,
                        getterFactory.networkInfoProvider
                    )
                }
            }
            else -> null
        }

        Logger.debug("TestFactory", "videoConfigItem: $videoConfigItem")
        Logger.debug("TestFactory", "videoTestConfig: $videoTestConfig")
        Logger.debug("TestFactory", "videoPlatform: $platform")
        Logger.debug("TestFactory", "urlFormat: $urlFormat")
        Logger.debug("TestFactory", "videoResourceGetter: ${videoResourceGetter?.javaClass?.simpleName}")
        Logger.debug(
            "TestFactory",
            "remoteResourceGetter: ${if (remoteResourceGetter == null) null else RemoteResourceGetter::class.java.simpleName}"
        )

        player.testDuration = testLength
        player.testConfig = videoTestConfig
        player.bufferArray = intArrayOf(
            videoSettings.minBufferMs,
            videoSettings.maxBufferMs,
            videoSettings.bufferForPlaybackMs,
            videoSettings.bufferForPlaybackAfterRebufferMs
        )
        var adaptiveConfiguration = videoSettings.adaptiveConfiguration
        val ignoreDeviceScreenResolution = adaptiveConfiguration.ignoreDeviceScreenResolution
        // Only a probability in 0..100 overrides the configured flag, and the override is a new
        // roll in 1..100. For example, 30 sets the flag on rolls 1..30; 0 never sets it and 100
        // always does. Out-of-range values keep the configured flag.
        if (ignoreResolutionProbability in 0..100) {
            val overrideValue = Random().nextInt(100) + 1 <= ignoreResolutionProbability
            Logger.debug("TestFactory", "Override ignoreDeviceScreenResolution with $overrideValue")
            adaptiveConfiguration = AdaptiveConfiguration(
                adaptiveConfiguration.minDurationForQualityIncreaseMs,
                adaptiveConfiguration.maxDurationForQualityDecreaseMs,
                adaptiveConfiguration.minDurationToRetainAfterDiscardMs,
                adaptiveConfiguration.bandwidthFraction,
                adaptiveConfiguration.initialBitrateEstimate,
                adaptiveConfiguration.slidingWindowMaxWeight,
                adaptiveConfiguration.bandwidthMode,
                adaptiveConfiguration.initialBitrateUnknown,
                adaptiveConfiguration.initialBitrateWifi,
                adaptiveConfiguration.initialBitrate2g,
                adaptiveConfiguration.initialBitrate3g,
                adaptiveConfiguration.initialBitrate4g,
                adaptiveConfiguration.initialBitrate5gNsa,
                adaptiveConfiguration.initialBitrate5gSa,
                adaptiveConfiguration.initialBitrateEthernet,
                adaptiveConfiguration.initialBitrateOther,
                adaptiveConfiguration.maxBitrate,
                adaptiveConfiguration.minBitrate,
                overrideValue,
                adaptiveConfiguration.liveTargetOffsetFraction,
                adaptiveConfiguration.liveMaxSpeed
            )
        } else {
            Logger.debug("TestFactory", "IgnoreDeviceScreenResolution is $ignoreDeviceScreenResolution")
        }
        player.adaptiveConfiguration = adaptiveConfiguration
        player.platform = platform
        player.playerType = "EXO-PLAYER-API"
        // The session holds the player and every getter, so onInterrupt can later reach the player
        // through playbackSession.
        val session = PlaybackSession(
            player, platform, resource, urlFormat, videoResourceGetter,
            testLength, remoteResourceGetter
        )
        playbackSession = session
        Logger.debug("VideoJob", "initialisePlayerReadyListener $player")
        val sessionPlayer = playbackSession?.player
        (sessionPlayer as? ExoVideoTest)?.readyListener = this

        // A null format becomes "", and a blank format rules out both getters.
        val format = urlFormat ?: ""
        val parserVersion = videoSettings.youtubeParserVersion
        // The remote getter is preferred only when it exists and VideoTest.usesRemoteResolver
        // agrees for this platform and parser version. The local getter comes next, with
        // MissingVideoResource standing in for a null. Otherwise the raw resource string is used
        // as is.
        val videoResource: VideoResource =
            if (remoteResourceGetter != null && !format.isBlank() && VideoTest.usesRemoteResolver(platform, parserVersion)) {
                remoteResourceGetter.getResource(resource, format)
            } else if (videoResourceGetter != null && !format.isBlank()) {
                videoResourceGetter.getResource(resource, format) ?: MissingVideoResource()
            } else {
                VideoResource(resource)
            }

        // The listener is attached before any fail or finish below, so the early-failure paths
        // still report through callbacks.
        player.listener = callbacks
        player.isStopped.set(false)
        // Stream types: 0 = none, 1 = DASH, 2 = PROGRESSIVE, 3 = HLS
        val streamType = player.streamTypeOf(videoResource)
        // Only DASH and HLS need an extra ExoPlayer source class. Progressive streams and type 0
        // are never treated as missing a library.
        val libraryMissing = when (streamType) {
            1 -> !player.systemInfo.isClassAvailable("com.google.android.exoplayer2.source.dash.DashMediaSource")
            3 -> !player.systemInfo.isClassAvailable("com.google.android.exoplayer2.source.hls.HlsMediaSource")
            else -> false
        }
        if (libraryMissing) {
            // This branch is reached only with stream type 1 or 3, so the throwing else branch is
            // not hit here.
            val streamName = when (streamType) {
                1 -> "DASH"
                2 -> "PROGRESSIVE"
                3 -> "HLS"
                else -> throw NullPointerException()
            }
            // Each early exit calls fail and then finish. The job then waits for the latch to be
            // released before it reports.
            player.fail(streamName + "_LIBRARY_UNAVAILABLE")
            player.finish()
        } else if (!videoResource.hasUrl()) {
            // Two reasons tell whether the empty URL came from the remote resolver or from a local
            // path.
            if (VideoTest.usesRemoteResolver(player.platform, player.testConfig.youtubeParserVersion)) {
                player.fail("EMPTY_URL_RESOLVED_REMOTELY")
                player.finish()
            } else {
                player.fail("EMPTY_URL")
                player.finish()
            }
        } else if (!player.connectivity.isConnected()) {
            player.fail("NO_CONNECTION")
            player.finish()
        } else {
            val url = videoResource.url
            Logger.debug(
                "VideoTest",
                "setUpTest() called with: resource = [$url] From thread: ${Thread.currentThread().id} isMainThread [${Looper.myLooper() == Looper.getMainLooper()}]"
            )
            player.resourceUrl = url
            player.startTime = SystemClock.uptimeMillis()
            Logger.debug("VideoTest", "VideoTest started called with: url = [$url]")
            if (player.listener != null) {
                Logger.debug("VideoJob", "onPlayerPreparing")
            }

            val progressThread = player.progressThread
            // A new updater thread is made only when none exists or the old one was interrupted.
            // Priority 10 is Thread.MAX_PRIORITY.
            if (progressThread == null || progressThread.isInterrupted) {
                val updaterThread = player.threadFactory.newThread(player.progressUpdater)
                player.progressThread = updaterThread
                updaterThread.priority = 10
                updaterThread.name = "PROGRESS-UPDATER-THREAD"
                updaterThread.start()
            }

            Logger.debug("VideoTest", "detectIpAndHost() called with: resource = [$url]")
            val hostCallback = HostDetectionCallback(player, 1)
            val hostTask = com.tappx.task.HostDetectionTask()
            // The task holds its callback only through a WeakReference, so a pending lookup does
            // not keep the callback reachable by itself.
            hostTask.callbackRef = WeakReference(hostCallback)
            hostTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url)

            player.addEvent("START_INITIALISATION", null)
            player.initialisationStart = SystemClock.uptimeMillis()
            player.beginInitialisation()
            val globalTimeout = player.testConfig.globalTimeoutMs
            // A global timeout of zero or less turns off both the global task and its timer. The
            // other four timers are always started from the config values.
            if (globalTimeout > 0L) {
                player.globalTimeout = globalTimeout
                Handler(player.workerThread.looper).post(PlayerTask(player, 3))
                player.startTimer("GLOBAL_TIMEOUT", globalTimeout.toInt())
            }
            player.initialisationTimeout = player.testConfig.initialisationTimeoutMs
            player.startTimer("INITIALISATION_TIMEOUT", player.initialisationTimeout.toInt())
            player.bufferingTimeout = player.testConfig.bufferingTimeoutMs
            player.startTimer("BUFFERING_TIMEOUT", player.bufferingTimeout.toInt())
            player.startTimer("SEEKING_TIMEOUT", player.testConfig.seekingTimeoutMs.toInt())
            player.videoInfoRequestTimeout = player.testConfig.videoInfoRequestTimeoutMs
            player.startTimer("VIDEO_INFO_REQUEST_TIMEOUT", player.videoInfoRequestTimeout.toInt())
            // Posted after all the timers are started, so the worker-thread task runs with them
            // already set.
            Handler(player.workerThread.looper).post(PlayerTask(player, 0))

            val connectionListener = ConnectionChangeListener(player, player.eventQueue, 5)
            val connectionObserver = ConnectionObserver(
                player.connectivity,
                connectionListener,
                player.threadFactory as NamedThreadFactory
            )
            player.connectionObserver = connectionObserver
            // Both change listeners write to the player's eventQueue, so connection changes are
            // recorded there alongside other player events.
            connectionObserver.start()

            val connectivityCallback = ConnectivityCallback(player, player.eventQueue, 5)
            val monitor = player.connectivityMonitor
            monitor.callback = connectivityCallback
            monitor.register(player.context)

            val trafficSampler = TrafficSampler(14)
            val statsListener = ComponentHolder(player, 7)
            val threadFactory = player.threadFactory
            val trafficMonitor = TrafficStatsMonitor()
            trafficMonitor.sampler = trafficSampler
            trafficMonitor.listener = statsListener
            player.trafficMonitor = trafficMonitor
            val statsThread = trafficMonitor.thread as Thread?
            if (statsThread == null || statsThread.isInterrupted) {
                val newStatsThread = threadFactory.newThread(com.tappx.task.TrafficStatsTask(trafficMonitor, 15))
                trafficMonitor.thread = newStatsThread
                newStatsThread.name = "TRAFFIC-STATS-THREAD"
                (trafficMonitor.thread as Thread).start()
            }

            // isStopped was reset to false above. If it has become true again during setup, no
            // player thread is created and no start message is sent.
            if (!player.isStopped.get()) {
                // The factory, handler and messenger are assigned together under playerLock, so
                // code holding the same lock sees all three or none.
                synchronized(player.playerLock) {
                    val application = player.context as Application
                    player.playerFactory = PlayerFactory(
                        application,
                        Looper.getMainLooper(),
                        player.repository,
                        player.systemInfo,
                        player.deviceInfo
                    )
                    val componentHolder = player.componentHolder
                    val playerThread = HandlerThread("PLAYER-THREAD")
                    playerThread.uncaughtExceptionHandler = componentHolder.exceptionHandler as PlayerExceptionHandler
                    playerThread.start()
                    // The handler is bound to the new thread's looper, so messages sent through
                    // playerMessenger are handled on PLAYER-THREAD.
                    val playerHandler = PlayerHandler(player, playerThread.looper, 13)
                    player.playerHandler = playerHandler
                    player.playerMessenger = Messenger(playerHandler)
                }
                val bufferArray = player.bufferArray
                val playerAdaptiveConfiguration = player.adaptiveConfiguration
                val bundle = Bundle()
                // The four values go in a fixed order: min buffer, max buffer, buffer for
                // playback, and buffer for playback after rebuffer.
                bundle.putIntArray("buffer_array", bufferArray)
                // Adaptive settings go into the bundle only for ADAPTIVE qualities. The network
                // type observer is added only when bandwidthMode is 3.
                if (player.testConfig.quality.contains("ADAPTIVE")) {
                    bundle.putSerializable("adaptive_configuration", playerAdaptiveConfiguration)
                    if (player.adaptiveConfiguration.bandwidthMode == 3) {
                        val networkTypeObserver = NetworkTypeObserver.create(
                            player.context as Application,
                            player.telephony
                        )
                        networkTypeObserver.repository = player.repository
                        bundle.putSerializable("network_type_observer", networkTypeObserver)
                    }
                }
                bundle.putSerializable("video_resource", videoResource)
                // Message 0 carries the bundle to the player handler; the resource is packed last,
                // next to the buffer and adaptive settings.
                player.sendPlayerMessage(0, bundle)
            }
        }

        // Blocks the job thread until finishedLatch reaches zero: onInterrupt counts it down, and
        // so does PlayerCallbacks when the player finishes.
        finishedLatch.await()
        // These run only after the latch is released. Task id, name and state 4 are set before the
        // finishJob call, which reports only if onInterrupt has not already done so.
        taskId = id
        taskName = name
        state = 4
        finishJob()
    }

    /**
     * Sends exactly one report for the job: a failure when result is null, otherwise a full
     * VideoJobResult. Host and IP are also stored against the task id.
     */
    fun finishJob() {
        // Detaching the listener first stops late player callbacks once the job reports. finishJob
        // runs from both onInterrupt and the end of execute; only the first call reports.
        if (!reported.compareAndSet(false, true)) return
        playbackSession?.player?.listener = null
        val videoResult = result
        if (videoResult == null) {
            Logger.info("VideoJob", "Video result on finish is null")
            val currentTaskId = taskId
            // The task id and name are read before the failure callback and written back after it.
            // The job therefore keeps them, and it ends in state 5 instead of the 4 set by
            // execute.
            val currentTaskName = resolveTaskName()
            jobListener?.onJobFailed(type, lastReason)
            taskId = currentTaskId
            taskName = currentTaskName
            state = 5
            return
        }
        val resultId = resultId()
        val currentTaskId = taskId
        val currentTaskName = resolveTaskName()
        val endpoint = dataEndpoint
        val currentTimeMillis = System.currentTimeMillis()
        // Library availability and versions are read when the report is built, not when the test
        // starts.
        val exoPlayerVersion = libraryResolver.libraryVersion(PlayerLibrary.EXOPLAYER)
        val dashAvailable = platformCheck.isAvailable(PlayerLibrary.EXOPLAYER_DASH)
        val dashVersion = deviceFeatures.dashVersion()
        val hlsAvailable = platformCheck.isAvailable(PlayerLibrary.EXOPLAYER_HLS)
        val hlsVersion = deviceFeatures.hlsVersion()
        // The argument order must match the VideoJobResult constructor. bufferedDuration and
        // startupDuration are scaled by 1000 here; for example, 2.5 becomes 2500.0.
        val jobResult = VideoJobResult(
            resultId,
            currentTaskId,
            currentTaskName,
            type,
            endpoint,
            currentTimeMillis,
            videoResult.timeToFirstFrameMs,
            videoResult.initialisationTimeMs,
            videoResult.bufferingTimeMs,
            videoResult.bufferingCount,
            videoResult.seekingTimeMs,
            videoResult.playingTimeMs,
            videoResult.events,
            videoResult.videoUrl,
            videoResult.requestedHost,
            videoResult.requestedIp,
            videoResult.platformName,
            videoResult.testDurationMs,
            videoResult.isCompleted,
            videoResult.failureReason,
            videoResult.wasInterrupted,
            videoResult.videoHost,
            videoResult.videoIp,
            videoResult.droppedFrames,
            videoResult.bytesDownloaded,
            videoResult.resolution,
            videoResult.videoHeight,
            videoResult.videoWidth,
            videoResult.codec,
            videoResult.bitrate,
            videoResult.frameRate,
            videoResult.bufferedDuration * 1000.0,
            videoResult.playbackSpeed,
            1000.0 * videoResult.startupDuration,
            videoResult.qualitySwitchCount,
            videoResult.stallCount,
            videoResult.errorCount,
            videoResult.cdnName,
            videoResult.networkType,
            videoResult.trafficBytes,
            videoResult.networkEvents,
            exoPlayerVersion,
            dashAvailable,
            dashVersion,
            hlsAvailable,
            hlsVersion,
            videoResult.usedRemoteResolver
        )
        // Host and IP are stored under the task id before the listener gets the result.
        videoHostStore.saveVideoHost(taskId, videoResult.videoHost)
        videoHostStore.saveVideoIp(taskId, videoResult.videoIp)
        jobListener?.onJobResult(type, jobResult)
    }
}
