package app.playback

import android.content.Context
import app.logging.AppLog
import app.playables.PlayableItem
import app.playables.Radio
import com.tordato.countryradios.CountryRadiosApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlin.coroutines.Continuation

/** Keeps what the user plays: the current playable, which also goes first in the recents. */
class PlaybackController(private val context: Context) : CoroutineScope by MainScope() {

    @Volatile
    var currentPlayable: PlayableItem? = null
        private set

    fun play(item: PlayableItem) {
        currentPlayable = item
        AppLog.instance.log("Playing " + item.title)
        (context.applicationContext as CountryRadiosApplication).services.userSettings.addRecent(context, item)
    }
}

/** Plays a suggested radio (launched by DispatchLambda's last kind while it is still current). */
class SuggestedRadioJob(
    private val radio: Radio,
    private val completion: Continuation<*>?,
    private val controller: PlaybackController
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        controller.play(radio)
        return Unit
    }
}
