/*
 * Checks the location SDK under Robolectric: the location source's state gate and one-shot reads,
 * update registration and the receiver that stores fixes, the WorkManager worker, the manager's
 * coroutines, and the JSON settings store. setUp stops anything a start-up step launched and
 * resets the manager and database singletons. It then installs a WorkManager whose worker
 * runnables wait in workQueue, grants both location permissions and simulates a network fix. Tests
 * toggle permissions, the device location switch and the enabled setting, then read back the
 * stored JSON and the unique work's state.
 */
package app.location

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.gson.JsonParser
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.LocationState
import java.util.concurrent.ConcurrentLinkedQueue

@RunWith(RobolectricTestRunner::class)
class GeoTruthManagerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val device = shadowOf(app.getSystemService(LocationManager::class.java))
    private val workQueue = ConcurrentLinkedQueue<Runnable>()

    @Before
    fun setUp() {
        // The app's start-up step started the SDK too: its coroutines end before each test's manager.
        runBlocking { GeoTruthManager.instance?.scope?.coroutineContext?.job?.cancelAndJoin() }
        // Its worker, on WorkManager's own threads, is cancelled before it runs, so it stores no
        // location while a test runs.
        if (WorkManager.isInitialized()) WorkManager.getInstance(app).cancelAllWork().result.get()
        // Clearing both singletons makes getInstance build a fresh manager and database for this
        // test.
        GeoTruthManager.instance = null
        DatabaseHolder.instance = null
        // WorkManager with an in-memory database; the worker waits in workQueue until runWork().
        val config = Configuration.Builder().setDefaultProcessName(Application.getProcessName()).setExecutor { workQueue.add(it) }.setTaskExecutor(Runnable::run).build()
        // The task executor runs inline, so enqueueing and state queries finish on the calling
        // thread, while worker bodies wait until runWork.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        device.setLocationEnabled(true)
        setLocation(LocationManager.NETWORK_PROVIDER)
    }

    private fun setLocation(provider: String) = device.simulateLocation(Location(provider).apply {
        // At two decimals these coordinates round to 52.52 and 13.38, the values the tests assert.
        latitude = 52.5167
        longitude = 13.3833
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    })

    /**
     * Null when the unique work was never enqueued; singleOrNull also gives null for more than one
     * entry.
     */
    private fun workState(): WorkInfo.State? =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(GeoTruthManager.WORK_NAME).get().singleOrNull()?.state

    private fun scheduled() = workState() == WorkInfo.State.ENQUEUED || workState() == WorkInfo.State.RUNNING

    /**
     * Idles the main looper after each worker runnable, since a run can post callbacks or queue
     * more runnables; it stops once the queue is empty.
     */
    private fun runWork() {
        shadowOf(Looper.getMainLooper()).idle()
        while (workQueue.isNotEmpty()) {
            workQueue.poll()!!.run()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Null when neither the receiver nor the worker has stored a location.
     */
    private fun storedLocation() = SettingsStore(app).preferences.getString(GeoTruthManager.LOCATION_KEY, null)
        ?.let { JsonParser.parseString(it).asJsonObject }

    /**
     * Only a manager built afterwards reads this setting, which is why tests clear the instance
     * after calling it.
     */
    private fun disableSdk() = SettingsStore(app).saveSettings("settings-key", LocationSettings(isEnabled = false))

    @Test
    fun locateOnceRoundsToTwoDecimalsAndARejectedStateGivesNull() = runBlocking {
        val provider = GeoTruthManager.getInstance(app).getLocationSource()
        val info = provider.locateOnce(provider.currentState())!!
        // A delta of 0.0 demands that the rounded value match exactly.
        assertEquals(52.52, info.latitude, 0.0)
        assertEquals(13.38, info.longitude, 0.0)
        assertEquals(30_000, info.timeoutMs)
        // Priority 100 is what the state gives while both permissions are granted.
        assertEquals(100, info.priority)
        assertEquals(LocationManager.NETWORK_PROVIDER, info.source)
        // A state marked unavailable gives no reading at all, whatever its priority.
        assertNull(provider.locateOnce(LocationState(100, false)))
    }

    @Test
    fun theGateAcceptsOnlyWhileTheSdkIsEnabledAndALocationCanBeHad() {
        val provider = GeoTruthManager.getInstance(app).getLocationSource()
        assertTrue(provider.accepts(provider.currentState()))
        device.setLocationEnabled(false)
        assertFalse(provider.accepts(provider.currentState()))
        device.setLocationEnabled(true)
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        assertFalse(provider.accepts(provider.currentState()))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // With only the coarse permission, the priority moves from 100 to 102 and the location
        // stays available.
        assertEquals(LocationState(102, true), provider.currentState())

        disableSdk()
        GeoTruthManager.instance = null
        val disabled = GeoTruthManager.getInstance(app).getLocationSource()
        assertFalse(disabled.accepts(disabled.currentState()))
    }

    @Test
    fun registeredUpdatesReachTheReceiverWhichStoresTheLocationAndSchedulesTheWorker() {
        val manager = GeoTruthManager.getInstance(app)
        // registerUpdates is called with the source as the dispatch receiver and app as the
        // extension receiver.
        with(manager.getLocationSource()) { runBlocking { app.registerUpdates() } }
        setLocation(LocationManager.GPS_PROVIDER)
        // The GPS fix reaches the registered listener only once the main looper idles.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(52.52, storedLocation()!!["latitude"].asDouble, 0.0)
        assertEquals(LocationManager.GPS_PROVIDER, storedLocation()!!["source"].asString)
        // The test polls the work state, yielding, for up to five seconds instead of expecting the
        // worker to be scheduled at once.
        runBlocking { withTimeout(5_000) { while (!scheduled()) yield() } }
    }

    @Test
    fun withoutPermissionStartLocationUpdatesCancelsTheWorkerAndStillRequestsUpdates() {
        val manager = GeoTruthManager.getInstance(app)
        manager.scheduleWorker()
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Even with the permissions denied, updates are still requested, as the longitude stored
        // afterwards shows.
        with(manager.getLocationSource()) { runBlocking { app.startLocationUpdates() } }
        assertEquals(WorkInfo.State.CANCELLED, workState())
        setLocation(LocationManager.NETWORK_PROVIDER)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(13.38, storedLocation()!!["longitude"].asDouble, 0.0)
    }

    @Test
    fun theWorkerStoresAOneShotLocationAndRequestsUpdates() {
        GeoTruthManager.getInstance(app).scheduleWorker()
        runWork()
        assertEquals(WorkInfo.State.SUCCEEDED, workState())
        assertEquals(52.52, storedLocation()!!["latitude"].asDouble, 0.0)
        // Running the worker leaves exactly one update request on the network provider.
        assertEquals(1, device.getLegacyLocationRequests(LocationManager.NETWORK_PROVIDER).size)
    }

    @Test
    fun theManagerCoroutinesScheduleTheWorkerOrCheckTheEnabledState() = runBlocking {
        val manager = GeoTruthManager.getInstance(app)
        // Runs on the test's blocking coroutine and schedules the worker while the SDK is enabled.
        manager.collectFirstFlow()
        assertTrue(scheduled())
        runWork()
        assertEquals(WorkInfo.State.SUCCEEDED, workState())
        // resetSuspend schedules the worker again after an earlier run has succeeded.
        manager.resetSuspend()
        assertTrue(scheduled())

        disableSdk()
        GeoTruthManager.instance = null
        val disabled = GeoTruthManager.getInstance(app)
        disabled.resetSuspend()
        assertEquals(WorkInfo.State.CANCELLED, workState())
        // With the SDK disabled, resetSuspend cancels the work, yet locationSuspend schedules it
        // again.
        disabled.locationSuspend()
        assertTrue(scheduled())
    }

    @Test
    fun startRunsTheCoroutinesThatScheduleTheWorkerOnAcceptedStates() {
        // start launches the coroutines in the manager's scope, so the test polls until one of
        // them has scheduled the worker.
        GeoTruthManager.getInstance(app).start()
        runBlocking { withTimeout(5_000) { while (!scheduled()) yield() } }
    }

    @Test
    fun settingsSavedAreLoadedBackAndEachKindIsWrittenAsJson() {
        val store = SettingsStore(app)
        assertNull(store.loadSettings())
        val settings = LocationSettings(lrInterval = 60_000, lrPriority = 100, lrSmallestDisplacement = 2.5f, isEnabled = false)
        assertTrue(store.saveSettings("settings-key", settings))
        // A second store reads the same preferences, so saved settings are visible across
        // instances.
        assertEquals(settings, SettingsStore(app).loadSettings())

        store.saveSettings("geo", GeoInfo("DE", null, "Berlin", null, true, 5))
        // GeoInfo's null fields are left out of its JSON, whereas LocationInfo writes source as an
        // explicit null.
        assertEquals("""{"country":"DE","city":"Berlin","vpn_status":true,"timestamp":5}""", store.preferences.getString("geo", null))
        store.saveSettings("map", NestedStringMap(mapOf("a" to mapOf("b" to listOf("x", "y")))))
        // The nested map is written as a plain JSON object, with no wrapper around it.
        assertEquals("""{"a":{"b":["x","y"]}}""", store.preferences.getString("map", null))
        store.saveSettings("info", LocationInfo(52.52, 13.38, 30, 102, null, "d"))
        assertEquals(
            """{"latitude":52.52,"longitude":13.38,"timeout_ms":30,"priority":102,"source":null,"device_id":"d"}""",
            store.preferences.getString("info", null)
        )
    }

    @Test
    fun theStoresShareOneRoomDatabaseNamedGtDb() {
        val db = SettingsStore(app).dbApp
        // Two stores hand back the same database object, and it is backed by a file named gt-db.
        assertSame(db, SettingsStore(app).dbApp)
        assertTrue(db.openHelper.writableDatabase.isOpen)
        assertTrue(app.getDatabasePath("gt-db").exists())
    }
}
