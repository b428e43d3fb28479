package app.location

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.location.LocationRequestCompat
import androidx.core.os.CancellationSignal
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import state.LocationState
import kotlin.coroutines.resume

/** The SDK's location client, on the platform's LocationManager. */
class FusedClient(private val context: Context, private val settings: LocationSettings) : LocationStateSource {

    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * The last location of the priority's provider if it is at most maxAge old, else a current fix,
     * awaited up to the settings' timeout, if it is at most currentMaxAge old.
     */
    suspend fun fetchLocation(maxAge: Long, priority: Int, currentMaxAge: Long): Location? {
        val provider = providerFor(priority)
        manager.getLastKnownLocation(provider)?.takeIf { ageOf(it) <= maxAge }?.let { return it }
        val current = withTimeoutOrNull(settings.locationInfoTimeout) {
            suspendCancellableCoroutine<Location?> { continuation ->
                val signal = CancellationSignal()
                continuation.invokeOnCancellation { signal.cancel() }
                LocationManagerCompat.getCurrentLocation(manager, provider, signal, ContextCompat.getMainExecutor(context)) {
                    continuation.resume(it)
                }
            }
        }
        return current?.takeIf { ageOf(it) <= currentMaxAge }
    }

    override fun currentState(): LocationState {
        val fine = granted(Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = granted(Manifest.permission.ACCESS_COARSE_LOCATION)
        val priority = when {
            fine -> LocationRequestCompat.QUALITY_HIGH_ACCURACY
            coarse -> LocationRequestCompat.QUALITY_BALANCED_POWER_ACCURACY
            else -> LocationRequestCompat.QUALITY_LOW_POWER
        }
        return LocationState(priority, (fine || coarse) && LocationManagerCompat.isLocationEnabled(manager))
    }

    override fun getLocationConfig() = LocationConfig(settings.locationInfoTimeout.toInt())

    /** Passive updates: the locations that other requests obtain. */
    override fun requestUpdates(intent: PendingIntent): Deferred<Unit> {
        manager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f, intent)
        return CompletableDeferred(Unit)
    }

    /** Updates from the request's provider, and with useFlpAndAlm from the fused provider as well. */
    override fun requestUpdatesWith(request: LocationRequest, intent: PendingIntent, useFlpAndAlm: Boolean): Deferred<Unit> {
        val providers = if (useFlpAndAlm) listOf(FUSED_PROVIDER, providerFor(request.priority)) else listOf(providerFor(request.priority))
        providers.filter { it in manager.allProviders }.forEach {
            manager.requestLocationUpdates(it, request.interval, request.smallestDisplacement, intent)
        }
        return CompletableDeferred(Unit)
    }

    private fun granted(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    private fun ageOf(location: Location) = SystemClock.elapsedRealtime() - location.elapsedRealtimeNanos / 1_000_000

    private fun providerFor(priority: Int) =
        if (priority == LocationRequestCompat.QUALITY_HIGH_ACCURACY) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER

    private companion object {
        const val FUSED_PROVIDER = "fused"
    }
}
