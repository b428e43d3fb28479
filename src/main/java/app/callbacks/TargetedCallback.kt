package app.callbacks

import app.playables.PlayableItem
import app.tasks.DispatchLambda

/**
 * An item-click callback that keeps its target (a list screen); kind says which DispatchLambda
 * kind runs the click.
 */
class TargetedCallback(val target: Any, private val kind: Int) {
    fun onItemClick(item: PlayableItem) {
        DispatchLambda(kind, this, item)()
    }
}
