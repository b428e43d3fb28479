/*
 * Tracks whether the device has a connected active network. While tracking is on, the
 * default-network callback turns each available or lost event into publish(readState()), and
 * ConstraintTracker passes the result on only when it differs from the last state. stopTracking
 * hands the monitor and the callback holder to DispatchLambda kind 21.
 */
package app.trackers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.handlers.NetworkCallbackHolder
import app.network.NetworkMonitor
import app.services.ServiceRef
import app.tasks.ConstraintTracker
import app.tasks.DispatchLambda

object TrackerLogging {
    const val TAG = "WM-ConstraintTracker"
}

/** The network is connected, or not; while tracked, a callback follows the default network. */
class NetworkStateCallback(private val onChange: () -> Unit) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = onChange()
    override fun onLost(network: Network) = onChange()
}

class NetworkStateTracker(context: Context) : ConstraintTracker() {
    private val monitor = NetworkMonitor(ServiceRef(context.getSystemService(ConnectivityManager::class.java)))
    private val holder = NetworkCallbackHolder(NetworkStateCallback { publish(readState()) })

    override fun readState(): Any? {
        val connectivity = monitor.serviceHolder.service as ConnectivityManager
        // With no active network, activeNetworkInfo is null, and == true turns that into false.
        return connectivity.activeNetworkInfo?.isConnected == true
    }

    override fun startTracking() {
        (monitor.serviceHolder.service as ConnectivityManager)
            .registerDefaultNetworkCallback(holder.callback as NetworkStateCallback)
    }

    override fun stopTracking() {
        DispatchLambda(21, monitor, holder)()
    }
}
