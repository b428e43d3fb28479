package stats

import android.net.TrafficStats
import android.os.Process

/** Reads the bytes this app has received, 0 where the device does not count them. */
class TrafficSampler(val kind: Int) {
    fun read(): Long = TrafficStats.getUidRxBytes(Process.myUid()).coerceAtLeast(0)
}
