package telephony

import android.content.Context
import com.google.android.exoplayer2.util.NetworkTypeObserver

/** The device's network type (ExoPlayer's C.NETWORK_TYPE_* values). */
class TelephonyProvider(val context: Context) {
    fun networkType(): Int = NetworkTypeObserver.getInstance(context).networkType
}
