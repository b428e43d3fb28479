package speedtest;

import java.util.ArrayList;

/**
 * A latency test run: when it started (uptime ms) and the traffic sampled while it runs.
 */
public class LatencyController {
    public volatile long startUptime;
    public final ArrayList<TrafficSample> trafficSamples = new ArrayList<>();
}
