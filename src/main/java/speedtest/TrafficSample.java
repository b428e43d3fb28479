package speedtest;

import traffic.TrafficSnapshot;

/**
 * The traffic since a test started, at elapsed ms into it.
 */
public final class TrafficSample {
    public TrafficSnapshot snapshot;
    public long elapsed;
}
