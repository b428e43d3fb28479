/*
 * Obtains device locations from a fused client and offers them as one-shot lookups, flows and
 * broadcast update registrations. The provider implements four interfaces by delegating each one
 * to a constructor dependency, so unqualified calls such as accepts, currentState and
 * formatLocation go to those objects. Each lookup first checks accepts, fixes become LocationInfo
 * through buildInfo, and both update registrations target the same broadcast PendingIntent.
 */
package app.location

import android.Manifest
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import androidx.core.content.ContextCompat
import de.geo.truth.components.receiver.UpdateReceiver
import feed.LocationFeedImpl
import formatting.LocationFormatterImpl
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import state.LocationState
import kotlin.math.round

class LocationProvider(
    private val providerName: String,
    private val settings: LocationSettings,
    private val primarySource: FusedClient,
    private val gate: LocationGate,
    private val feed: LocationFeedImpl,
    private val formatter: LocationFormatterImpl
) : LocationStateSource by primarySource,
    LocationGate by gate,
    LocationFeed by feed,
    LocationFormatter by formatter {

    /**
     * Single-shot location retrieval.
     */
    suspend fun locateOnce(state: LocationState): LocationInfo? {
        // A rejected state ends the lookup before any fetch, so null means either rejection or no
        // available fix.
        if (!accepts(state)) return null

        val lastLocation = primarySource.fetchLocation(
            settings.lastLocationMaxAge,
            settings.lrPriority,
            settings.lastLocationMaxAge
        )
        if (lastLocation != null) {
            // Priority comes from currentState() at this moment, not from the state argument;
            // buildInfo rounds coordinates, e.g. 52.5167 becomes 5251.67, rounds to 5252, then
            // 52.52.
            return buildInfo(lastLocation, getLocationConfig(), currentState(), formatLocation(lastLocation))
        }
        return null
    }

    /**
     * Registers pending intent location updates; a missing permission is ignored.
     */
    suspend fun Context.registerUpdates() {
        try {
            // await makes a SecurityException from the registration surface here, where it is
            // caught and dropped.
            requestUpdates(createPendingIntent(this)).await()
        } catch (e: SecurityException) {
        }
    }

    /**
     * Handles a missing coarse location permission first, then requests location updates
     * with the stored settings; a missing permission is ignored.
     */
    suspend fun Context.startLocationUpdates() {
        // Without coarse permission, invalidateEnabled runs first, and coroutineScope waits for
        // the launched job, so it finishes before the request below, which is still attempted.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            coroutineScope { launch { invalidateEnabled() } }
        }
        try {
            val interval = settings.lrInterval
            val priority = settings.lrPriority
            val displacement = settings.lrSmallestDisplacement
            // The request is built from the stored interval, displacement and priority, with the
            // interval passed twice.
            val request = LocationRequest(interval, displacement, priority, interval, null, null)
            requestUpdatesWith(
                request,
                createPendingIntent(this),
                settings.useFlpAndAlm
            ).await()
        } catch (e: SecurityException) {
        }
    }


    // Coordinates are rounded to two decimal places.
    fun buildInfo(location: Location, config: LocationConfig, state: LocationState, source: String) =
        LocationInfo(
            latitude = round(location.latitude * 100) / 100,
            longitude = round(location.longitude * 100) / 100,
            timeoutMs = config.timeoutMs,
            priority = state.priority,
            source = source,
            deviceId = providerName
        )

    /**
     * Cold flow: each collection runs one locateOnce with the state current at that moment and
     * emits its result, which may be null.
     */
    fun observeLocations(): Flow<LocationInfo?> = flow {
        emit(locateOnce(currentState()))
    }

    /**
     * Only non-null states that pass accepts are emitted; rejected states are skipped and do not
     * end the flow.
     */
    fun acceptedStates(): Flow<LocationState> {
        return locationFlow()
            .filterNotNull()
            .filter { latest -> accepts(latest) }
    }

    companion object {
        /**
         * The fixed request code 100 and the explicit UpdateReceiver component make repeated calls
         * refer to one broadcast PendingIntent instead of creating separate ones.
         */
        fun createPendingIntent(context: Context) = PendingIntent.getBroadcast(
            context,
            100, Intent("gt_receiver_action").setComponent(
                ComponentName(
                    context.applicationContext,
                    UpdateReceiver::class.java
                )
            ),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 a mutability flag is required; mutable lets the sender attach
                // location data to the intent.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                // Before Android 12 PendingIntents are mutable by default, so only
                // FLAG_UPDATE_CURRENT is given.
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
    }
}
