/*
 * Static wrappers over android.util.Log: debug and log both write at debug level, info and warn at
 * their own levels, and the two error methods log the throwable with its stack trace.
 */
package speedtest;

import android.util.Log;

/**
 * The SDK's log, written to android.util.Log under each caller's tag.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, Throwable error) {
        // String.valueOf gives the text "null" when the throwable has no message.
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }

    public static void errorWithMessage(String tag, String message, Throwable error) {
        Log.e(tag, message + error, error);
    }
}
