package app.location

import android.app.PendingIntent
import android.location.Location
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import state.LocationState

/** The device side of LocationProvider: its state, the fix settings and the update requests. */
interface LocationStateSource {
    fun currentState(): LocationState
    fun getLocationConfig(): LocationConfig
    fun requestUpdates(intent: PendingIntent): Deferred<Unit>
    fun requestUpdatesWith(request: LocationRequest, intent: PendingIntent, useFlpAndAlm: Boolean): Deferred<Unit>
}

/** Decides which location states the SDK acts on. */
interface LocationGate {
    fun accepts(state: LocationState): Boolean
    suspend fun invalidateEnabled()
}

/** The device's location states as they change. */
interface LocationFeed {
    fun locationFlow(): Flow<LocationState?>
}

interface LocationFormatter {
    fun formatLocation(location: Location): String
}

data class LocationConfig(val timeoutMs: Int)

/** An update request; priority takes LocationRequestCompat's quality values. */
data class LocationRequest(
    val interval: Long,
    val smallestDisplacement: Float,
    val priority: Int,
    val fastestInterval: Long,
    val maxWaitTime: Long?,
    val maxUpdates: Int?
)
