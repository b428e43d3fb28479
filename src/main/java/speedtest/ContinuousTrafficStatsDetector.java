package speedtest;

import stats.TrafficReader;
import ui.TestHolder;

/**
 * Samples the traffic counters on its own thread (DispatchTask 15) into the held test's samples.
 */
public final class ContinuousTrafficStatsDetector {
    public final TrafficReader reader;
    public final TestHolder holder;

    public ContinuousTrafficStatsDetector(TrafficReader reader, TestHolder holder) {
        this.reader = reader;
        this.holder = holder;
    }
}
