package speedtest

import android.content.Context
import android.net.NetworkRequest
import java.util.concurrent.ThreadFactory
import support.ComponentHolder
import telephony.TelephonyProvider

/** What the video resource getters are built with. */
class ResourceGetterFactory(
    val connectivity: Connectivity,
    val httpRequester: com.facebook.SpeedTestHttpClient,
    val networkInfoProvider: TelephonyProvider
)

/** What the SDK hands its jobs: context, threads, connectivity and the getters' parts. */
class JobDependencies(
    val context: Context,
    val threadFactory: ThreadFactory,
    val connectivity: Connectivity,
    val monitorFactory: ConnectivityMonitorFactory,
    val monitorConfig: NetworkRequest,
    val componentHolder: ComponentHolder,
    val resourceGetterFactory: ResourceGetterFactory,
    val videoRequest: Any? = null
)
