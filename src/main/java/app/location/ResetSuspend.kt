package app.location

/**
 * Runs the enabled-state check.
 */
suspend fun GeoTruthManager.resetSuspend() {
    // This is the only step; no stored values are cleared here.
    checkEnabled()
}
