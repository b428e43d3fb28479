package speedtest;

import android.os.SystemClock;

import com.tappx.task.DispatchTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A speed test over parallel threads: they start together, count the bytes they transfer from
 * the first connection on, and stop at the byte threshold or the time limit (both shared by the
 * threads); the test then reports the bytes and the speed computed from them, once.
 */
public class BaseSpeedTest {
    public final ConnectionFactory connectionFactory;
    public final SpeedTestListener listener;
    public final CyclicBarrier startBarrier;
    public final ThreadRegistry threadRegistry = new ThreadRegistry();
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean thresholdReached = new AtomicBoolean();
    public final AtomicLong transferredBytes = new AtomicLong();
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public final Timer timer = new Timer(true);
    public final TimerTask finishTask;
    public volatile long testStartTime;
    public volatile long startTime;
    public volatile long endTime;
    public volatile boolean stopped;
    private final int kind;
    private final int taskId;
    private final int threads;
    private final long thresholdBytes;
    private final long timeoutMs;
    private final AtomicInteger finishedThreads = new AtomicInteger();
    private final AtomicBoolean completed = new AtomicBoolean();

    protected BaseSpeedTest(int kind, int taskId, ServerInfo server, int threads, long thresholdBytes, long timeoutMs, SpeedTestListener listener) {
        this.kind = kind;
        this.taskId = taskId;
        this.threads = threads;
        this.thresholdBytes = thresholdBytes;
        this.timeoutMs = timeoutMs;
        this.listener = listener;
        connectionFactory = new ConnectionFactory(server);
        startBarrier = new CyclicBarrier(threads);
        finishTask = new TimerTask() {
            @Override
            public void run() {
                complete(BaseSpeedTest.this.kind);
            }
        };
    }

    /**
     * Starts the transfer threads.
     */
    public void start() {
        testStartTime = SystemClock.elapsedRealtime();
        for (int i = 0; i < threads; i++) {
            new Thread(new DispatchTask(this, taskId), getClass().getSimpleName() + "-" + i).start();
        }
    }

    public long elapsedTime() {
        return SystemClock.elapsedRealtime() - testStartTime;
    }

    /**
     * Whether the time limit has passed since the first connection, for either kind.
     */
    public boolean hasTimedOut(int kind) {
        return started.get() && SystemClock.elapsedRealtime() - startTime >= timeoutMs;
    }

    public boolean isThresholdReached(int kind) {
        return transferredBytes.get() >= thresholdBytes;
    }

    public void fireEvent(String name, Tag[] tags) {
        events.add(name + Arrays.toString(tags));
    }

    /**
     * Ends the measured time; bytes counted later still count, their time doesn't.
     */
    public void finishMeasurement() {
        if (endTime == 0L) {
            endTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Tells the other threads to stop transferring.
     */
    public void stopProgress() {
        stopped = true;
    }

    /**
     * The last thread to finish completes the test.
     */
    public void onThreadFinished() {
        if (finishedThreads.incrementAndGet() == threads) {
            complete(kind);
        }
    }

    /**
     * Reports the bytes and the kilobits per second over the measured time, the first time only.
     */
    public void complete(int kind) {
        if (completed.getAndSet(true)) {
            return;
        }
        finishMeasurement();
        stopProgress();
        timer.cancel();
        long bytes = transferredBytes.get();
        long millis = endTime - startTime;
        listener.onComplete(kind, bytes, millis > 0 ? bytes * 8.0 / millis : 0.0);
    }
}
