package speedtest

import support.PlayerCallbacks

/** A video test, told its end through its listener. */
abstract class VideoTest {
    var listener: PlayerCallbacks? = null

    companion object {
        /** Twitch streams are found only remotely; YouTube and Facebook ones when no local parser version (0) is set. */
        fun usesRemoteResolver(platform: VideoPlatform, parserVersion: Int): Boolean = when (platform) {
            VideoPlatform.TWITCH -> true
            VideoPlatform.YOUTUBE, VideoPlatform.FACEBOOK -> parserVersion == 0
            else -> false
        }
    }
}

/** One run of a video test: its player and how its stream is found. */
class PlaybackSession(
    var player: VideoTest?,
    val platform: VideoPlatform,
    val resource: String,
    val urlFormat: String?,
    val videoResourceGetter: VideoResourceGetter?,
    val testLength: Long,
    val remoteResourceGetter: RemoteResourceGetter?
)
