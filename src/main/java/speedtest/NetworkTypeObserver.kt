package speedtest

import android.app.Application
import android.content.Context
import data.KeyValueRepository
import java.io.Serializable
import telephony.TelephonyProvider

/** The network type monitor that a video test hands its adaptive player (bandwidth mode 3). */
class NetworkTypeObserver(context: Context) : NetworkTypeMonitor(context), Serializable {
    var repository: KeyValueRepository? = null

    companion object {
        fun create(application: Application, telephony: TelephonyProvider) = NetworkTypeObserver(application)
    }
}
