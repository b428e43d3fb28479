/*
 * Launches the app under Robolectric and checks what a start leaves behind: the start-up runner's
 * record, the first tab and its header, the player connection, the app-open ad result, and the
 * location SDK with its WorkManager job. Each test clears the process-wide singletons it reads
 * before starting, because these objects outlive a single test. The media browser service is bound
 * before any activity is built, so the activity's connection finds it. The second test calls the
 * Application's onCreate again after granting permissions and setting a location, then pumps the
 * main looper until the background job ends.
 */
package com.tordato.countryradios

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.navigation.findNavController
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.location.GeoTruthManager
import app.startup.AppInitializer
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import utils.ServicesInitializer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app = RuntimeEnvironment.getApplication() as CountryRadiosApplication

    @Test
    fun startShowsTheFavoritesTabWithItsHeader() {
        // Dropping the runner's instance makes getInstance build a new one, so mInitialized holds
        // only what this start ran.
        AppInitializer.instance = null
        BrowserServiceHost.bind(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the main-thread work the start posted, such as navigation to the start destination,
        // before anything is checked.
        shadowOf(Looper.getMainLooper()).idle()

        // The start ran the start-up step that the manifest lists.
        val initialized = AppInitializer.getInstance(activity).mInitialized
        assertTrue(initialized.containsKey(ServicesInitializer::class.java))
        assertEquals(R.id.favorites_recents, activity.findNavController(R.id.nav_host).currentDestination!!.id)
        val header = activity.findViewById<MainActivityDynamicHeader>(R.id.dynamic_header)
        assertTrue(header.isShown)
        assertEquals(View.VISIBLE, header.btnSettings.visibility)
    }

    @Test
    fun theStartConnectsThePlayerLoadsAnAppOpenAdAndStartsTheLocationSdk() {
        // A new process, with location granted: the start-up runner, the SDK and WorkManager begin anew.
        AppInitializer.instance = null
        GeoTruthManager.instance = null
        WorkManagerImpl.setDelegate(null)
        // setDelegate(null) does not clear the cached default instance; clearing it by reflection
        // lets the app's onCreate initialize WorkManager afresh.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val device = shadowOf(app.getSystemService(LocationManager::class.java))
        device.setLocationEnabled(true)
        // The fix carries the current elapsed time, so it reads as just taken rather than as taken
        // at boot.
        device.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() })
        BrowserServiceHost.bind(app)
        // Robolectric ran onCreate before the test, without the grants and reset singletons above;
        // calling it again starts the SDK under them.
        app.onCreate()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()

        val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork(GeoTruthManager.WORK_NAME).get().singleOrNull()?.state }
        // At most 500 rounds of about 10 ms, some 5 s in all; once the job has succeeded, the
        // remaining rounds do nothing.
        repeat(500) {
            if (work() != WorkInfo.State.SUCCEEDED) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        assertNotNull(app.services.player.controller)
        // The ad waterfall ran: with no answer set, every network answers no fill, which is not retried.
        assertEquals(3, app.services.appOpenAds.status)
        assertEquals(3, app.services.appOpenAds.retryCount)
        assertNotNull(GeoTruthManager.instance)
        assertEquals(WorkInfo.State.SUCCEEDED, work())
        // Exactly one request on the passive provider shows the SDK registered a single listener.
        assertEquals(1, device.getLegacyLocationRequests(LocationManager.PASSIVE_PROVIDER).size)

        // Stopped, the activity lets the connection go; started again, it connects anew.
        activity.pause().stop()
        assertNull(app.services.player.controller)
        activity.start()
        // The reconnection arrives through the main looper, so the looper must be idled before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(app.services.player.controller)
    }
}
