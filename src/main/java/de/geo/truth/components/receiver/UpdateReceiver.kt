package de.geo.truth.components.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import app.location.GeoTruthManager
import app.location.locationSuspend
import kotlinx.coroutines.launch

/**
 * Receives the updates that LocationProvider requests: it stores each location as the SDK's latest
 * LocationInfo and has the manager schedule its worker.
 */
class UpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Provider on/off notices come through the same intent, without a location.
        @Suppress("DEPRECATION")
        val location = intent.getParcelableExtra<Location>(LocationManager.KEY_LOCATION_CHANGED) ?: return
        val manager = GeoTruthManager.getInstance(context)
        with(manager.getLocationSource()) {
            val info = buildInfo(location, getLocationConfig(), currentState(), formatLocation(location))
            manager.store.saveSettings(GeoTruthManager.LOCATION_KEY, info)
        }
        manager.scope.launch { manager.locationSuspend() }
    }
}
