/*
 * Holds one latency test's settings and running state, shared with the LatencyController that sets
 * latencyJob. Each publishProgress call increments an attempt counter and passes the new total to
 * the listener. The static onFinished passes the tester itself on, and currentState gives the
 * counter and stopped flag as text for error reports.
 */
package speedtest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The settings and the state of a latency test: testCount attempts to each target, interval ms
 * apart. Its listener hears of each attempt and of each target whose attempts have all run.
 */
public class LatencyTester {
    public interface Listener {
        void onProgress(int attempts);

        void onFinished(LatencyTester tester);
    }

    /**
     * Used for both the connect and the read timeout, so a silent server stalls each phase of an
     * attempt for at most 5,000 ms.
     */
    private static final int TIMEOUT_MS = 5000;

    public final int testCount;
    public final long interval;
    public final ErrorReporter errorReporter;
    public final ThreadRegistry threadRegistry = new ThreadRegistry();
    public volatile boolean stopped;
    /** The controller that runs this test. */
    public LatencyController latencyJob;
    private final Listener listener;
    private final AtomicInteger attempts = new AtomicInteger();

    public LatencyTester(int testCount, long interval, ErrorReporter errorReporter, Listener listener) {
        this.testCount = testCount;
        this.interval = interval;
        this.errorReporter = errorReporter;
        this.listener = listener;
    }

    public void reportEvent(String event, Tag[] tags) {
        Logger.log("LatencyTest", event + " " + Arrays.toString(tags));
    }

    public String currentState() {
        return "attempts " + attempts.get() + ", stopped " + stopped;
    }

    public HttpURLConnection openConnection(String endpoint) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        // Caches are off so each request goes to the server instead of being served from a stored
        // response.
        connection.setUseCaches(false);
        return connection;
    }

    public static int portOf(URL url) {
        // getPort is -1 when the URL names no port; then the scheme's default stands in, for
        // example 443 for https.
        return url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
    }

    public void publishProgress() {
        listener.onProgress(attempts.incrementAndGet());
    }

    public static void onFinished(LatencyTester tester) {
        tester.listener.onFinished(tester);
    }
}
