package speedtest;

import java.io.Closeable;
import java.io.IOException;

/**
 * The SDK's small shared helpers: string builders, sleeping and closing.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    /**
     * Sleeps for the given ms; an interrupt ends the sleep and stays set on the thread, so the
     * loops that check it end.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The same as sleep. */
    public static void pause(long millis) {
        sleep(millis);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.warn("StringUtils", "close failed: " + e);
            }
        }
    }
}
