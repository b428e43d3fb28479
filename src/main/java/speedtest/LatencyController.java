package speedtest;

import android.os.SystemClock;

import com.tappx.task.TaskDispatcher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runs a latency test: prepare makes a target of a server's URL, start runs the latency loop to
 * it on a thread of its own. Traffic samples taken while the test runs are timed from its start
 * (uptime ms).
 */
public class LatencyController {
    public final LatencyTester tester;
    public final Map<String, LatencyTarget> targets = new LinkedHashMap<>();
    public final ArrayList<TrafficSample> trafficSamples = new ArrayList<>();
    public volatile long startUptime;

    public LatencyController(LatencyTester tester) {
        this.tester = tester;
        tester.latencyJob = this;
    }

    public synchronized void prepare(String endpoint) {
        targets.put(endpoint, new LatencyTarget(new ServerInfo(endpoint, endpoint)));
    }

    public synchronized void start(String endpoint) {
        LatencyTarget target = targets.get(endpoint);
        if (target == null) {
            Logger.warn("LatencyTest", "not prepared: " + endpoint);
            return;
        }
        startUptime = SystemClock.uptimeMillis();
        new Thread(new TaskDispatcher(11, tester, target), "LatencyTest").start();
    }
}
