package speedtest

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest

/** Makes a monitor for the networks that a request matches. */
class ConnectivityMonitorFactory {
    fun create(request: NetworkRequest) = ConnectivityMonitor(request)
}

/** Registers its callback for the networks that the request matches, until unregistered. */
class ConnectivityMonitor(val request: NetworkRequest) {
    var callback: ConnectivityCallback? = null
    private var manager: ConnectivityManager? = null

    fun register(context: Context) {
        manager = context.getSystemService(ConnectivityManager::class.java)
        manager?.registerNetworkCallback(request, callback ?: return)
    }

    fun unregister() {
        val registered = callback ?: return
        manager?.unregisterNetworkCallback(registered)
        manager = null
    }
}

/** Puts each network that a video test gains or loses on the test's event queue. */
class ConnectivityCallback(val player: ExoVideoTest, val eventQueue: MutableCollection<String>, val kind: Int) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: android.net.Network) {
        eventQueue.add("NETWORK_AVAILABLE")
    }

    override fun onLost(network: android.net.Network) {
        eventQueue.add("NETWORK_LOST")
    }
}

/** Puts each change of the connected state on a video test's event queue. */
class ConnectionChangeListener(val player: ExoVideoTest, val eventQueue: MutableCollection<String>, val kind: Int) {
    fun onConnectionChanged(connected: Boolean) {
        eventQueue.add(if (connected) "CONNECTED" else "DISCONNECTED")
    }
}
