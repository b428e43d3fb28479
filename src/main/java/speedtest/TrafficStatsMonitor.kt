package speedtest

import stats.TrafficSampler
import support.ComponentHolder

/** The traffic-stats thread's parts: what it samples, whom it tells, and the thread. */
class TrafficStatsMonitor {
    lateinit var sampler: TrafficSampler
    lateinit var listener: ComponentHolder
    var thread: Any? = null
}
