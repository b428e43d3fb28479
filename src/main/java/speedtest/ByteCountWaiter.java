/*
 * Polls a shared byte counter on the calling thread until enough bytes have moved past
 * startByteCount, the deadline passes, or the monitor is flagged invalid. All state it reads or
 * sets lives in static fields of ThroughputMonitor. The result is reported as a WaitResult.
 */
package speedtest;

import android.os.SystemClock;

import java.util.concurrent.Callable;

public final class ByteCountWaiter implements Callable {
    /**
     * Compared against SystemClock.elapsedRealtime, so it must be on that time base.
     */
    public final long deadlineMs;
    public final int thresholdBytes;
    public final int direction;
    public final int uid;
    public final long startByteCount;

    public ByteCountWaiter(int thresholdBytes, int direction, int uid, long deadlineMs, long startByteCount) {
        this.deadlineMs = deadlineMs;
        this.thresholdBytes = thresholdBytes;
        this.direction = direction;
        this.uid = uid;
        this.startByteCount = startByteCount;
    }

    @Override
    public final Object call() throws InterruptedException {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long transferredBytes = 0;
        // For example, with startByteCount 1000 and a threshold of 500, polling stops once the
        // count reaches 1500. Each loop sleeps 2 ms.
        while (!ThroughputMonitor.invalidByteCount.get() && transferredBytes < this.thresholdBytes && elapsedRealtime < this.deadlineMs) {
            ThroughputMonitor.byteCount = ThroughputMonitor.readByteCount(this.direction, this.uid, false);
            // -32768 marks a failed byte count read
            if (ThroughputMonitor.byteCount == -32768) {
                return WaitResult.ERROR_RETRIEVING_BYTECOUNT;
            }
            // A positive throughput ends the wait early. This path skips the completion timestamp
            // and report below.
            if (ThroughputMonitor.throughput > 0.0d) {
                return WaitResult.COMPLETED;
            }
            transferredBytes = ThroughputMonitor.byteCount - this.startByteCount;
            Thread.sleep(2L);
            elapsedRealtime = SystemClock.elapsedRealtime();
        }
        if (ThroughputMonitor.invalidByteCount.get()) {
            return WaitResult.INVALID_BYTE_COUNT;
        }
        // connectionChanged is not part of the loop condition. It only decides the result after
        // the loop ends for another reason.
        if (ThroughputMonitor.connectionChanged.get()) {
            return WaitResult.CONNECTION_CHANGED;
        }
        if (elapsedRealtime >= this.deadlineMs) {
            return WaitResult.TIMEOUT;
        }
        // Reached only when the byte threshold was met before the deadline.
        ThroughputMonitor.completedAtNanos = SystemClock.elapsedRealtimeNanos();
        if (ThroughputMonitor.reportOnCompletion) {
            ThroughputMonitor.setCompleted(true);
            ThroughputMonitor.report(ThroughputMonitor.result);
        }
        return WaitResult.COMPLETED;
    }
}
