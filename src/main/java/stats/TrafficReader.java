package stats;

import speedtest.ThroughputMonitor;
import traffic.TrafficSnapshot;

/**
 * Reads the bytes received and sent by an app's uid, or by the whole device for -1.
 */
public final class TrafficReader {
    public final int uid;

    public TrafficReader(int uid) {
        this.uid = uid;
    }

    public TrafficSnapshot read() {
        return new TrafficSnapshot(ThroughputMonitor.readByteCount(0, uid, false), ThroughputMonitor.readByteCount(1, uid, false));
    }
}
