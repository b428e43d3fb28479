package speedtest

import java.io.Serializable

/** A stream to play; resolvedRemotely when the SDK's remote resolver gave it. */
open class VideoResource(val resource: String, val resolvedRemotely: Boolean = false) : Serializable {
    val url: String
        get() = resource

    fun hasUrl(): Boolean = resource.isNotBlank()
}

/** What a getter gives when it found no stream. */
class MissingVideoResource : VideoResource("")

data class VideoResourceRequest(val platform: VideoPlatform, val quality: String, val resource: String)
