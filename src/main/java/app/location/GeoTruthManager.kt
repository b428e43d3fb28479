package app.location

import android.content.Context
import android.provider.Settings
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import feed.LocationFeedImpl
import formatting.LocationFormatterImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import state.LocationState

/**
 * The location SDK's manager: it creates the store and the provider with the stored settings, runs
 * the SDK's coroutines and schedules its worker. It is also the provider's gate: a state is
 * accepted while the SDK is enabled and the device can give a location.
 */
class GeoTruthManager(context: Context) : LocationGate {

    private val context = context.applicationContext
    val store = SettingsStore(this.context)
    private val settings = store.loadSettings() ?: LocationSettings()
    private val client = FusedClient(this.context, settings)
    private val provider = LocationProvider(
        Settings.Secure.getString(this.context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty(),
        settings, client, this, LocationFeedImpl(this.context, client), LocationFormatterImpl()
    )
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun getLocationSource() = provider

    /**
     * Checks the enabled state, schedules the worker on the first location and on each accepted
     * state, and registers for passive updates.
     */
    fun start() {
        scope.launch { resetSuspend() }
        scope.launch { collectFirstFlow() }
        scope.launch { collectSecondFlow() }
        with(provider) { scope.launch { context.registerUpdates() } }
    }

    /** The app sets no WorkManager up, so the SDK does on first use. */
    private val workManager: WorkManager
        get() {
            synchronized(Companion) {
                if (!WorkManager.isInitialized()) {
                    WorkManager.initialize(context, Configuration.Builder().setDefaultProcessName(context.packageName).build())
                }
            }
            return WorkManager.getInstance(context)
        }

    fun scheduleWorker() {
        workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(LocationWorker::class.java))
    }

    /** Schedules the worker while the current state is accepted, and cancels it otherwise. */
    fun checkEnabled() {
        if (accepts(client.currentState())) scheduleWorker() else workManager.cancelUniqueWork(WORK_NAME)
    }

    override fun accepts(state: LocationState) = settings.isEnabled && state.available

    override suspend fun invalidateEnabled() = checkEnabled()

    companion object {
        const val WORK_NAME = "gt-worker"
        const val LOCATION_KEY = "location-key"

        @Volatile
        var instance: GeoTruthManager? = null

        fun getInstance(context: Context) = instance ?: synchronized(this) {
            instance ?: GeoTruthManager(context).also { instance = it }
        }
    }
}

/** Start-up step, listed in the manifest's metadata, that starts the location SDK. */
class GeoTruthInitializer : Initializer<GeoTruthManager> {
    override fun create(context: Context): GeoTruthManager = GeoTruthManager.getInstance(context).apply { start() }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
