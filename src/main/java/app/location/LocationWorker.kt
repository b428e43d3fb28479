package app.location

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.runBlocking

/** The SDK's background work: stores a one-shot location, then requests updates with the stored settings. */
class LocationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result = runBlocking {
        val manager = GeoTruthManager.getInstance(applicationContext)
        with(manager.getLocationSource()) {
            locateOnce(currentState())?.let { manager.store.saveSettings(GeoTruthManager.LOCATION_KEY, it) }
            applicationContext.startLocationUpdates()
        }
        Result.success()
    }
}
