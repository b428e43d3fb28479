package app.location

/**
 * Schedules the background worker.
 */
suspend fun GeoTruthManager.locationSuspend() {
    // Schedules with no enabled-state or permission check beforehand.
    scheduleWorker()
}
