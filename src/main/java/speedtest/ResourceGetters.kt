package speedtest

import com.facebook.SpeedTestHttpClient
import com.facebook.StreamLinkParser
import java.util.regex.Pattern
import network.Request
import org.json.JSONObject
import telephony.TelephonyProvider

/** YouTube: the stream that the parser finds in the video's page. */
open class YoutubeResourceGetter(
    connectivity: Connectivity,
    httpRequester: SpeedTestHttpClient,
    val quality: String,
    val resolution: String,
    val parser: StreamLinkParser,
    networkInfoProvider: TelephonyProvider
) : VideoResourceGetter(connectivity, httpRequester, networkInfoProvider) {
    override fun parse(page: String): String? = parser.parse(page)
}

/** YouTube (parser 4), with the decipher service's request and endpoint. */
class YoutubeDecipherResourceGetter(
    connectivity: Connectivity,
    httpRequester: SpeedTestHttpClient,
    quality: String,
    resolution: String,
    parser: StreamLinkParser,
    val decipherRequest: Request,
    val endpoint: String,
    networkInfoProvider: TelephonyProvider
) : YoutubeResourceGetter(connectivity, httpRequester, quality, resolution, parser, networkInfoProvider)

/** YouTube (parser 5), as the configured client. */
class YoutubeClientResourceGetter(
    connectivity: Connectivity,
    httpRequester: SpeedTestHttpClient,
    quality: String,
    resolution: String,
    parser: StreamLinkParser,
    val client: String,
    networkInfoProvider: TelephonyProvider
) : YoutubeResourceGetter(connectivity, httpRequester, quality, resolution, parser, networkInfoProvider)

/** Facebook: the first stream link in the video's page. */
class FacebookResourceGetter(connectivity: Connectivity, httpRequester: SpeedTestHttpClient, networkInfoProvider: TelephonyProvider) :
    VideoResourceGetter(connectivity, httpRequester, networkInfoProvider) {
    var quality = FacebookQuality.HD

    override fun parse(page: String): String? = StreamLinkParser(28).parse(page)
}

/** The YouTube parser that the remote settings give as a pattern (its first group, if any, is the link). */
class ScriptedYoutubeParser(val config: String?) : StreamLinkParser(28) {
    override fun pattern(): Pattern = if (config.isNullOrEmpty()) MEDIA_URL else Pattern.compile(config)
}

/** Asks the SDK's resolver service for a stream, and reads its answer with the platform's resolver. */
class RemoteResourceGetter(
    val connectivity: Connectivity,
    val httpRequester: SpeedTestHttpClient,
    val httpClient: SpeedTestHttpClient,
    val request: VideoResourceRequest,
    val remoteEndpoint: String,
    val resolver: ResourceResolver?,
    val trafficStats: TrafficStatsProvider,
    val networkInfoProvider: TelephonyProvider
) {
    fun getResource(resource: String, format: String): VideoResource {
        if (resolver == null || !connectivity.isConnected()) return MissingVideoResource()
        return try {
            val body = JSONObject().put("platform", request.platform.name).put("quality", request.quality)
                .put("url", String.format(format, resource))
            resolver.resolve(httpClient.post(remoteEndpoint, body.toString())) ?: MissingVideoResource()
        } catch (e: Exception) {
            Logger.warn("RemoteResourceGetter", "getResource failed: $e")
            MissingVideoResource()
        }
    }
}
