package app.location

import kotlinx.coroutines.flow.catch

/**
 * Collects the location info flow and schedules the worker for each emission.
 */
suspend fun GeoTruthManager.collectFirstFlow() {
    // Upstream errors are swallowed, so collection ends quietly instead of throwing.
    val geoFlow = getLocationSource().observeLocations()
        .catch { }

    geoFlow.collect { scheduleWorker() }
}
