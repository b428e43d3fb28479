package speedtest;

/**
 * The device's byte counters as the throughput sampler reads them, and the stable speed its
 * estimator settles on (kilobits per second).
 */
public final class TrafficCounter {
    public static volatile double stableSpeed;

    private TrafficCounter() {
    }

    /**
     * Bytes counted for source (an app's uid, or -1 for the whole device) in mode (0 received,
     * else sent); see ThroughputMonitor.readByteCount.
     */
    public static long readBytes(int source, int mode, boolean mobileOnly) {
        return ThroughputMonitor.readByteCount(mode, source, mobileOnly);
    }
}
