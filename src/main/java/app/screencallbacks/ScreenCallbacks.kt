package app.screencallbacks

import app.playables.PlayableItem
import app.tasks.DispatchLambda

/** The item clicks of the recents list, run by DispatchLambda kind 26. */
class RecentsCallback(val fragment: Any) {
    fun onItemClick(item: PlayableItem) {
        DispatchLambda(26, this, item)()
    }
}

/** The item clicks of the recommended list, run by DispatchLambda kind 27. */
class RecommendedCallback(val fragment: Any) {
    fun onItemClick(item: PlayableItem) {
        DispatchLambda(27, this, item)()
    }
}
