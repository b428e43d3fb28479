package app.location

import kotlinx.coroutines.flow.catch

/**
 * Collects the accepted location state flow and schedules the worker for each emission.
 */
suspend fun GeoTruthManager.collectSecondFlow() {
    // A failing accepted-states flow completes silently, and scheduling stops with it.
    val geoFlow = getLocationSource().acceptedStates()
        .catch { }
    geoFlow.collect { scheduleWorker() }
}
