// Stand-in for WorkManager's logger under the shrunk name the app calls (w_2.d().a(tag, message)
// writes a debug message).
package androidx.work

import android.util.Log

class w_2 private constructor() {
    fun a(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val logger = w_2()

        @JvmStatic
        fun d(): w_2 = logger
    }
}
