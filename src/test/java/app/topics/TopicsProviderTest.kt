/*
 * TopicsProvider.createIfSupported gives a provider at extension level 4 and null at 3 or at
 * Robolectric's default. The provider's fetchTopics future completes with the device topics held
 * by PlatformTopicsClient. resetDevice restores both static values after each test so they do not
 * leak into the next one.
 */
package app.topics

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.Topic
import extensions.ExtensionLevel
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import topicsapi.PlatformTopicsClient

@RunWith(RobolectricTestRunner::class)
class TopicsProviderTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun resetDevice() {
        ExtensionLevel.INSTANCE.level = null
        PlatformTopicsClient.deviceTopics = emptyList()
    }

    @Test
    fun aProviderFromExtensionLevel4FetchesTheTopicsThePlatformReturns() {
        val topics = listOf(Topic(2, 5, 10042))
        PlatformTopicsClient.deviceTopics = topics
        ExtensionLevel.INSTANCE.level = 4
        val provider = TopicsProvider.createIfSupported(context)!!
        // get blocks for up to five seconds on the future and fails the test on a timeout.
        assertEquals(topics, provider.fetchTopics(GetTopicsRequest("radio-ads", true)).get(5, TimeUnit.SECONDS).topics)
    }

    @Test
    fun belowExtensionLevel4ThereIsNoProvider() {
        assertNull(TopicsProvider.createIfSupported(context)) // Robolectric's device: level 0
        ExtensionLevel.INSTANCE.level = 3
        assertNull(TopicsProvider.createIfSupported(context))
    }
}
