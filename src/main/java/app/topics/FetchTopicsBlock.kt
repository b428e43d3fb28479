/*
 * A suspending block that passes the request straight to the provider's delegate and returns that
 * delegate's response.
 */
package app.topics

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The body of TopicsProvider.fetchTopics: asks the provider's topics manager for the topics. */
class FetchTopicsBlock(
    private val provider: TopicsProvider,
    private val request: GetTopicsRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> GetTopicsResponse {
    /**
     * Suspends until getTopics finishes, and any exception it throws reaches whoever runs the
     * block.
     */
    override suspend fun invoke(scope: CoroutineScope): GetTopicsResponse = provider.delegate.getTopics(request)
}
