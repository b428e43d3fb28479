package speedtest;

/** Small helpers of the SDK's test threads. */
public final class StringUtils {

    private StringUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Sleeps; an interrupt ends the sleep early and stays set, so the thread's loop sees it. */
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
}
