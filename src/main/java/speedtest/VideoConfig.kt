/*
 * Data classes for a video test's remote configuration: JobConfig holds TestSettings, which holds
 * VideoSettings with timeouts, YouTube parser options, the four load-control buffer durations, an
 * AdaptiveConfiguration and weighted VideoConfigItem entries. Any value not given takes its
 * default; for example an unset maxBufferMs is 50,000 ms and an unset bandwidthFraction 0.7. Of
 * these classes only AdaptiveConfiguration is Serializable.
 */
package speedtest

import java.io.Serializable

/** A job's configuration from the SDK's remote settings. */
class JobConfig(val testSettings: TestSettings)

/**
 * Holds only the video test's settings, reached from a job as testSettings.video.
 */
class TestSettings(val video: VideoSettings)

/** The video test's settings: timeouts, parser, buffers, adaptive playback and the weighted videos. */
class VideoSettings(
    val videoConfigItems: List<VideoConfigItem>,
    val testLengthMs: Long = 10_000,
    val globalTimeoutMs: Long = 60_000,
    val initialisationTimeoutMs: Long = 20_000,
    val bufferingTimeoutMs: Long = 20_000,
    val seekingTimeoutMs: Long = 20_000,
    val videoInfoRequestTimeoutMs: Long = 20_000,
    val collectTrafficStats: Boolean = true,
    val youtubeParserVersion: Int = 0,
    val youtubeUrlFormat: String? = null,
    val youtubeParserConfig: String? = null,
    val youtubeDecipherUrl: String = "",
    val youtubeEndpoint: String = "",
    val youtubeClient: String = "",
    val remoteUrlEndpoint: String = "",
    val minBufferMs: Int = 2_500,
    val maxBufferMs: Int = 50_000,
    val bufferForPlaybackMs: Int = 1_000,
    val bufferForPlaybackAfterRebufferMs: Int = 2_000,
    val adaptiveConfiguration: AdaptiveConfiguration = AdaptiveConfiguration()
)

/** One video to test: chosen with probability (out of 100) among the items. */
data class VideoConfigItem(
    val probability: Int,
    val platform: String,
    val resource: String,
    val quality: String,
    val resolution: String = "",
    val ignoreScreenResolutionProbability: Int = -1
)

/**
 * Carries a VideoConfigItem's fields together with VideoSettings' timeouts, traffic-stats flag and
 * parser version, all required with no defaults. As a data class, two instances with the same
 * values are equal and share a hash code.
 */
data class VideoTestConfig(
    val probability: Int,
    val platform: String,
    val resource: String,
    val quality: String,
    val testLengthMs: Long,
    val globalTimeoutMs: Long,
    val initialisationTimeoutMs: Long,
    val bufferingTimeoutMs: Long,
    val seekingTimeoutMs: Long,
    val videoInfoRequestTimeoutMs: Long,
    val collectTrafficStats: Boolean,
    val youtubeParserVersion: Int,
    val resolution: String,
    val ignoreScreenResolutionProbability: Int
)

/** ExoPlayer's adaptive track selection, bandwidth meter and live playback settings; bitrates in bit/s. */
data class AdaptiveConfiguration(
    val minDurationForQualityIncreaseMs: Int = 10_000,
    val maxDurationForQualityDecreaseMs: Int = 25_000,
    val minDurationToRetainAfterDiscardMs: Int = 25_000,
    val bandwidthFraction: Float = 0.7f,
    val initialBitrateEstimate: Long = 1_000_000,
    val slidingWindowMaxWeight: Int = 2_000,
    /** 3: the SDK's own meter, following the network type. */
    val bandwidthMode: Int = 0,
    val initialBitrateUnknown: Long = 1_000_000,
    val initialBitrateWifi: Long = 1_000_000,
    val initialBitrate2g: Long = 1_000_000,
    val initialBitrate3g: Long = 1_000_000,
    val initialBitrate4g: Long = 1_000_000,
    val initialBitrate5gNsa: Long = 1_000_000,
    val initialBitrate5gSa: Long = 1_000_000,
    val initialBitrateEthernet: Long = 1_000_000,
    val initialBitrateOther: Long = 1_000_000,
    val maxBitrate: Int = Int.MAX_VALUE,
    val minBitrate: Int = 0,
    val ignoreDeviceScreenResolution: Boolean = false,
    val liveTargetOffsetFraction: Float = 0f,
    val liveMaxSpeed: Float = 1.03f
) : Serializable
