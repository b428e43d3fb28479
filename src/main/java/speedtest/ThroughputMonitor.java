package speedtest;

import android.net.TrafficStats;
import android.os.SystemClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * The state of the running throughput test that ByteCountWaiter reads and writes: the device's
 * byte counter, the flags that end a wait, and the result reported on completion.
 */
public final class ThroughputMonitor {
    public static final AtomicBoolean invalidByteCount = new AtomicBoolean();
    public static final AtomicBoolean connectionChanged = new AtomicBoolean();
    public static volatile long byteCount;
    public static volatile double throughput;
    public static volatile long completedAtNanos;
    public static volatile boolean reportOnCompletion;
    public static volatile boolean completed;
    public static volatile Object result;
    public static volatile Consumer<Object> resultListener;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ThroughputMonitor() {
    }

    /**
     * Starts waiting for thresholdBytes more bytes on the counter that readByteCount reads, for at
     * most timeoutMs; the future gives the WaitResult.
     */
    public static Future<Object> awaitBytes(int thresholdBytes, int direction, int uid, long timeoutMs) {
        long startByteCount = readByteCount(direction, uid, false);
        return executor.submit(new ByteCountWaiter(thresholdBytes, direction, uid, SystemClock.elapsedRealtime() + timeoutMs, startByteCount));
    }

    /**
     * Bytes received (direction 0) or sent (any other) by the app with this uid, or by the whole
     * device when uid is negative (its mobile interfaces only when mobileOnly); -32768 when the
     * device does not count them.
     */
    public static long readByteCount(int direction, int uid, boolean mobileOnly) {
        boolean received = direction == 0;
        long bytes;
        if (uid >= 0) {
            bytes = received ? TrafficStats.getUidRxBytes(uid) : TrafficStats.getUidTxBytes(uid);
        } else if (mobileOnly) {
            bytes = received ? TrafficStats.getMobileRxBytes() : TrafficStats.getMobileTxBytes();
        } else {
            bytes = received ? TrafficStats.getTotalRxBytes() : TrafficStats.getTotalTxBytes();
        }
        return bytes == TrafficStats.UNSUPPORTED ? -32768 : bytes;
    }

    public static void setCompleted(boolean isCompleted) {
        completed = isCompleted;
    }

    public static void report(Object testResult) {
        Consumer<Object> listener = resultListener;
        if (listener != null) {
            listener.accept(testResult);
        }
    }
}
