package tracking

import android.util.Log

/** Debug messages of the screens, written to the log. */
class Debugger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
