package tracking

import android.util.Log

/** Logs the app's analytics events: what the user searched, opened or chose. */
class EventLogger {
    fun logEvent(name: String, value: String) {
        Log.i(TAG, "$name: $value")
    }

    companion object {
        const val TAG = "Events"
    }
}
