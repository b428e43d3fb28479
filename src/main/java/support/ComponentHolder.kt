package support

import speedtest.ExoVideoTest
import speedtest.PlayerExceptionHandler

/**
 * A job part with a kind: the dependencies' holder of the player thread's exception handler, and
 * (kind 7, holding a video test) the listener that gives the test its traffic.
 */
class ComponentHolder(val target: Any?, val kind: Int) {
    var exceptionHandler: Any? = PlayerExceptionHandler()

    fun onTrafficSample(bytes: Long) {
        (target as ExoVideoTest).trafficBytes = bytes
    }
}
