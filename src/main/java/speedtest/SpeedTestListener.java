package speedtest;

/**
 * Told how an upload or download test ends: its kind (1 upload, 2 download), the bytes it
 * transferred and the speed in kilobits per second, or the error that stopped a thread.
 */
public interface SpeedTestListener {
    void onComplete(int kind, long bytes, double kbps);

    void onError(Exception error, long elapsedMs);
}
