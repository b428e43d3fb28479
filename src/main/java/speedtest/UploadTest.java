package speedtest;

import android.os.SystemClock;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Random;

/**
 * The upload speed test: its threads (DispatchTask 12) post data to the server.
 */
public final class UploadTest extends BaseSpeedTest {

    public UploadTest(ServerInfo server, int threads, long thresholdBytes, long timeoutMs, SpeedTestListener listener) {
        super(1, 12, server, threads, thresholdBytes, timeoutMs, listener);
    }

    /**
     * Posts random data until the threshold, the time limit or a stop, counting what is written,
     * then waits for the server's answer.
     */
    public void runUpload() {
        HttpURLConnection connection = null;
        try {
            connection = connectionFactory.open();
            connection.setDoOutput(true);
            connection.setChunkedStreamingMode(8192);
            if (!started.getAndSet(true)) {
                startTime = SystemClock.elapsedRealtime();
            }
            byte[] buffer = new byte[8192];
            new Random().nextBytes(buffer);
            try (OutputStream out = connection.getOutputStream()) {
                while (!stopped && !Thread.currentThread().isInterrupted() && !hasTimedOut(1) && !isThresholdReached(1)) {
                    out.write(buffer);
                    transferredBytes.addAndGet(buffer.length);
                }
            }
            connection.getResponseCode();
        } catch (IOException e) {
            Logger.errorWithMessage("UploadTest", "upload failed: ", e);
            listener.onError(e, elapsedTime());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            onThreadFinished();
        }
    }
}
