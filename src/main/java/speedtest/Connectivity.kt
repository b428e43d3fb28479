package speedtest

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a connected network. */
class Connectivity(context: Context) {
    private val manager = context.getSystemService(ConnectivityManager::class.java)

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean = manager.activeNetworkInfo?.isConnected == true
}
