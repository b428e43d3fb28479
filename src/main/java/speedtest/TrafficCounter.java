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
     * Bytes counted for uid (an app's, or -1 for the whole device) in direction (0 received,
     * else sent); see ThroughputMonitor.readByteCount.
     */
    public static long readBytes(int uid, int direction, boolean mobileOnly) {
        return ThroughputMonitor.readByteCount(direction, uid, mobileOnly);
    }
}
