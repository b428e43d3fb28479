package speedtest

/** The video test is the SDK's VIDEO task type. */
typealias VideoKind = TestType

/** Video hosts that a configured platform name (upper-cased) is matched against by key. */
enum class VideoPlatform(val key: String) {
    YOUTUBE("YOUTUBE"), FACEBOOK("FACEBOOK"), NETFLIX("NETFLIX"), CLOUDFRONT("CLOUDFRONT"), CLOUDFLARE("CLOUDFLARE"),
    GOOGLECLOUD("GOOGLECLOUD"), AKAMAI("AKAMAI"), TWITCH("TWITCH"), UNKNOWN("UNKNOWN")
}

enum class FacebookQuality { SD, HD }

/** The ExoPlayer modules a video test may need, known by one class each. */
enum class PlayerLibrary(val className: String) {
    EXOPLAYER("com.google.android.exoplayer2.ExoPlayer"),
    EXOPLAYER_DASH("com.google.android.exoplayer2.source.dash.DashMediaSource"),
    EXOPLAYER_HLS("com.google.android.exoplayer2.source.hls.HlsMediaSource");

    val isAvailable: Boolean
        get() = SystemInfo().isClassAvailable(className)

    /** All modules share the core's version; null when the module is missing. */
    val version: String?
        get() = if (isAvailable) com.google.android.exoplayer2.ExoPlayerLibraryInfo.VERSION else null
}
