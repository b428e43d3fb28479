package handlers

import android.os.Handler
import android.os.Looper
import android.os.Message
import speedtest.ExoVideoTest

/**
 * The player thread's messages to a video test's player, run on the player's looper: 0 starts
 * playback with the message's bundle, 10 stops it and ends this thread.
 */
class PlayerHandler(val test: ExoVideoTest, looper: Looper, val kind: Int) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        val what = msg.what
        val data = msg.data
        val factory = test.playerFactory ?: return
        Handler(factory.looper).post {
            when (what) {
                0 -> test.startPlayer(data)
                10 -> test.stopPlayer()
            }
        }
        if (what == 10) looper.quitSafely()
    }
}
