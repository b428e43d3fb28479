package logging

import android.util.Log

/** The app's log: messages under one tag, formatted printf-style when given arguments. */
object Logger {
    private const val TAG = "CountryRadios"

    fun debug(message: String, vararg args: Any?) {
        Log.d(TAG, if (args.isEmpty()) message else message.format(*args))
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }
}
