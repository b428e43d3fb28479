/*
 * Checks the app-open ad manager's waterfall over three networks under Robolectric, with the
 * AppOpenAd answers scripted per ad unit: a null answer fills, and a code makes that unit's load
 * fail. Each test starts a load and runs the main looper, sometimes advancing its clock. That lets
 * queued callbacks and delayed retries run, and the test then reads status, retryCount and the
 * cached ad. Answers are cleared after each test so that none carry into the next.
 */
package app.ads

import android.os.Looper
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.appopen.AppOpenAd
import java.time.Duration
import java.util.concurrent.TimeUnit
import networks.AdNetworkRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppPreferences
import reports.BreachReportConverter
import requests.AdRequestProvider
import revenue.AdRevenueTracker
import tracking.DefaultAnalytics

@RunWith(RobolectricTestRunner::class)
class AppOpenAdManagerTest {
    private val revenue = AdRevenueTracker()
    private val manager = AppOpenAdManager(
        AdNetworkRegistry(listOf("first", "second", "third"), listOf("unit-1", "unit-2", "unit-3")), true,
        AdRequestProvider(), AppPreferences(), DefaultAnalytics(), RuntimeEnvironment.getApplication(),
        revenue, BreachReportConverter())

    /**
     * Advancing the looper's clock is how the ten-second retry is reached without real waiting.
     */
    private fun idleFor(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun cachedUnit() = (manager.cachedAd as AppOpenAdHolder).appOpenAd.adUnitId

    @After
    fun clearNetwork() = AppOpenAd.clearAnswers()

    @Test
    fun theWaterfallCachesTheFirstFilledNetworksAdAndTracksItsRevenue() {
        AppOpenAd.setAnswer("unit-1", 3) // no fill
        // The first unit gives no fill and the second fills, so the waterfall passes the first
        // network and stops at the second.
        AppOpenAd.setAnswer("unit-2", null)
        manager.loadIfNeeded()
        idleFor()
        assertEquals(4, manager.status)
        assertEquals("unit-2", cachedUnit())

        (manager.cachedAd as AppOpenAdHolder).appOpenAd.onPaidEventListener.onPaidEvent(AdValue(2500, "EUR"))
        // The paid event's value reaches the revenue tracker keyed by its currency: 2500 micros
        // under EUR.
        assertEquals(2500L, revenue.revenueMicros["EUR"])
    }

    @Test
    fun aRetriedErrorRestartsTheQueueTenSecondsLaterButNoFillIsNotRetried() {
        // Every unit fails with a network error, so one pass ends the queue and counts one retry.
        listOf("unit-1", "unit-2", "unit-3").forEach { AppOpenAd.setAnswer(it, 2) } // network error
        manager.loadIfNeeded()
        idleFor()
        assertEquals(3, manager.status)
        assertEquals(1, manager.retryCount)
        AppOpenAd.setAnswer("unit-3", null)
        // Ten seconds later the queue runs again, and this time the third unit fills.
        idleFor(10)
        assertEquals(4, manager.status)
        assertEquals("unit-3", cachedUnit())

        // The status is set by hand to 1 so that loadIfNeeded loads again.
        manager.status = 1
        AppOpenAd.clearAnswers() // every network answers no fill
        manager.loadIfNeeded()
        idleFor()
        // After a pass with no fill, retryCount is 3, and a unit that would now fill is never
        // asked within the next ten seconds.
        assertEquals(3, manager.retryCount)
        AppOpenAd.setAnswer("unit-1", null)
        idleFor(10)
        assertEquals(3, manager.status)
    }

    @Test
    fun aRegistryWithoutNetworksEndsTheQueueWithoutRetrying() {
        val empty = AppOpenAdManager(
            AdNetworkRegistry(listOf(), listOf()), true, AdRequestProvider(), AppPreferences(), DefaultAnalytics(),
            RuntimeEnvironment.getApplication(), revenue, BreachReportConverter())
        empty.loadIfNeeded()
        idleFor(10)
        assertEquals(3, empty.status)
        // An empty registry ends the queue at once, with the same status and retryCount as an
        // all-no-fill pass.
        assertEquals(3, empty.retryCount)
    }

    @Test
    fun aLoadedAdIsKeptForFourHours() {
        AppOpenAd.setAnswer("unit-1", null)
        manager.loadIfNeeded()
        idleFor()
        val first = manager.cachedAd
        manager.loadIfNeeded()
        idleFor()
        // A second request within the ad's lifetime keeps the very same cached object.
        assertSame(first, manager.cachedAd)

        // Moving the load time back four hours and one millisecond makes the cached ad expire, so
        // the next request loads a new one.
        manager.adLoadedTime -= TimeUnit.HOURS.toMillis(4) + 1
        manager.loadIfNeeded()
        idleFor()
        assertEquals(4, manager.status)
        assertNotSame(first, manager.cachedAd)
    }
}
