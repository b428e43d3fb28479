package speedtest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A server under a latency test and the latencies measured to it, in milliseconds. */
public class LatencyTarget {
    public final ServerInfo server;
    public final List<Float> results = Collections.synchronizedList(new ArrayList<>());

    public LatencyTarget(ServerInfo server) {
        this.server = server;
    }
}
