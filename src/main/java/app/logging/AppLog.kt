/*
 * A single shared instance sends each message to logcat at info level.
 */
package app.logging

import android.util.Log

/** The app's log. */
class AppLog private constructor() {
    fun log(message: String) {
        Log.i("AppLog", message)
    }

    companion object {
        @JvmStatic
        val instance = AppLog()
    }
}
