package speedtest;

import android.os.Handler;
import android.os.SystemClock;

import speed.SpeedCallback;

/**
 * Samples a byte counter on a handler (DispatchTask 13) from the moment it is made: the speed
 * since then goes to the callback's estimator until running is cleared.
 */
public final class ThroughputSampler {
    public final int uid;
    public final int direction;
    public final SpeedCallback callback;
    public final Handler handler;
    public final long startTime;
    public final long initialBytes;
    public volatile boolean running = true;

    public ThroughputSampler(int uid, int direction, SpeedCallback callback, Handler handler) {
        this.uid = uid;
        this.direction = direction;
        this.callback = callback;
        this.handler = handler;
        initialBytes = TrafficCounter.readBytes(uid, direction, false);
        startTime = SystemClock.elapsedRealtime();
    }
}
