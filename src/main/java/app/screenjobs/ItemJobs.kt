/*
 * Three coroutine bodies, one for each list of the favorites tab, each play an item that was
 * clicked. Each body keeps its fragment, item, callback and completion. Invoke reads only the item
 * and passes it to play, so all three act the same way.
 */
package app.screenjobs

import app.callbacks.TargetedCallback
import app.playables.PlayableItem
import app.screencallbacks.RecentsCallback
import app.screencallbacks.RecommendedCallback
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.screens.favoritesrecents.FavoritesFragment
import com.tordato.countryradios.screens.favoritesrecents.RecentsFragment
import com.tordato.countryradios.screens.favoritesrecents.RecommendedFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Plays an item clicked in one of the tab's lists. */
private fun play(item: PlayableItem): Any? {
    // Goes through the application's shared controller, which makes the item current, logs its
    // title and adds it to the recents.
    CountryRadiosApplication.instance.services.playbackController.play(item)
    // Returning Unit instead of a suspension marker ends the body at once.
    return Unit
}

class FavoriteItemJob(
    val fragment: FavoritesFragment, val item: PlayableItem, val callback: TargetedCallback, val completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = play(item)
}

class RecentItemJob(
    val fragment: RecentsFragment, val item: PlayableItem, val callback: RecentsCallback, val completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = play(item)
}

class RecommendedItemJob(
    val fragment: RecommendedFragment, val item: PlayableItem, val callback: RecommendedCallback, val completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = play(item)
}
