/*
 * Bridges the providers-changed broadcast into a callbackFlow. Each collection registers its own
 * receiver, and every broadcast triggers a fresh read from the source instead of using anything
 * carried in the intent.
 */
package feed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.core.content.ContextCompat
import app.location.LocationFeed
import app.location.LocationStateSource
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import state.LocationState

/** The source's current state, then the state again each time the device's location providers change. */
class LocationFeedImpl(private val context: Context, private val source: LocationStateSource) : LocationFeed {

    override fun locationFlow(): Flow<LocationState?> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // trySend does not suspend, so it can be called from onReceive; its result is
                // ignored, so a value the channel cannot take is dropped.
                trySend(source.currentState())
            }
        }
        // The first value is sent before the receiver is registered, so a collector gets a state
        // even if no broadcast ever arrives.
        send(source.currentState())
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // callbackFlow requires awaitClose, which keeps the producer running until the collector
        // cancels. Unregistering here stops the receiver from outliving the collection.
        awaitClose { context.unregisterReceiver(receiver) }
    }
}
