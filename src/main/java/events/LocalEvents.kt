/*
 * Sends and receives action-only broadcasts inside this process through LocalBroadcastManager. A
 * receiver registered for several actions gets all of them through one filter, and it stays
 * registered until unregister is called with it.
 */
package events

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** Events sent inside the app, from one screen or setting to the screens that show it. */
object LocalEvents {
    const val USER_SELECTED_UPDATE = "com.appgeneration.mytuner.events.USER_SELECTED_UPDATE"
    const val LIST_PRESENTATION_TYPE_CHANGED = "com.appgeneration.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED"

    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver, vararg actions: String) {
        val filter = IntentFilter()
        // With no actions, the filter matches nothing, so the receiver never fires.
        actions.forEach { filter.addAction(it) }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }

    @JvmStatic
    fun unregister(context: Context, receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }

    @JvmStatic
    fun send(context: Context, action: String) {
        // Delivery is asynchronous on the main thread. The intent carries no extras, so receivers
        // must reload whatever changed.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(action))
    }
}
