/*
 * Registers a default-network callback on start and, on each network event, posts a re-read of the
 * active network to the main thread. The started flag guards registration and publishing, so
 * repeated start or stop calls do nothing, and posts that run after stop are ignored.
 */
package monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import listing.ListingHolder

/**
 * Watches the default network while started. The callback gets whether the device is connected,
 * and the listeners get the active network as a ListingHolder (null when there is none); both are
 * told on the main thread.
 */
class StatusMonitor(context: Context) {

    var callback: ((Boolean) -> Unit)? = null
    private val listeners = mutableListOf<(ListingHolder?) -> Unit>()
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var started = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Posting moves publish onto the main thread. The .let {} turns post's Boolean result into
        // Unit so the overrides match.
        override fun onAvailable(network: Network) = mainHandler.post { publish() }.let { }
        override fun onLost(network: Network) = mainHandler.post { publish() }.let { }
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) =
            mainHandler.post { publish() }.let { }
    }

    fun addListener(listener: (ListingHolder?) -> Unit) {
        listeners.add(listener)
    }

    fun start() {
        if (started) return
        started = true
        connectivity.registerDefaultNetworkCallback(networkCallback)
        publish()
    }

    fun stop() {
        if (!started) return
        started = false
        connectivity.unregisterNetworkCallback(networkCallback)
        // Drops any publishes that are already posted but have not yet run.
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun publish() {
        if (!started) return
        val info = connectivity.activeNetworkInfo
        val connected = info != null && info.isConnected
        callback?.invoke(connected)
        // When there is no connection the holder is null, so listeners can tell no network apart
        // from an unmetered one.
        val holder = if (connected) ListingHolder(connectivity.isActiveNetworkMetered) else null
        listeners.forEach { it(holder) }
    }
}
