package speedtest;

/**
 * The download speed test: its threads (DispatchTask 16) read the server's data.
 */
public final class DownloadTest extends BaseSpeedTest {

    public DownloadTest(ServerInfo server, int threads, long thresholdBytes, long timeoutMs, SpeedTestListener listener) {
        super(2, 16, server, threads, thresholdBytes, timeoutMs, listener);
    }

    public static void addBytes(DownloadTest test, int count) {
        test.transferredBytes.addAndGet(count);
    }
}
