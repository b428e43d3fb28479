/*
 * CompletionListener forwards a MediaPlayer completion according to its second argument: with 0 it
 * runs the given lambda, and with 1 it reaches the f8 instance, which then reports completed.
 */
package app.media

import android.media.MediaPlayer
import com.inmobi.media.f8
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CompletionListenerTest {

    @Test
    fun completionReachesTheLambdaInMode0AndTheAdPlayerOtherwise() {
        val player = MediaPlayer()
        var finished = false
        player.setOnCompletionListener(CompletionListener({ finished = true }, 0))
        // Robolectric's shadow fires the registered callback directly, so no media source is
        // needed.
        shadowOf(player).invokeCompletionListener()
        assertTrue(finished)

        val adPlayer = f8()
        player.setOnCompletionListener(CompletionListener(adPlayer, 1))
        shadowOf(player).invokeCompletionListener()
        assertTrue(adPlayer.completed)
    }
}
