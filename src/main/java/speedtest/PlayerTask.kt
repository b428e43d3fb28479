package speedtest

/** Work for a video test's worker thread, by kind: 0 the timers are set, 3 the global timeout is set. */
class PlayerTask(val player: ExoVideoTest, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> player.addEvent("TIMERS_STARTED", null)
            3 -> player.addEvent("GLOBAL_TIMEOUT_SET", player.globalTimeout)
        }
    }
}

/** Gives a video test the host and address of the stream it asked for. */
class HostDetectionCallback(val player: ExoVideoTest, val kind: Int) {
    fun onHostDetected(host: String?, ip: String?) {
        player.requestedHost = host
        player.requestedIp = ip
    }
}
