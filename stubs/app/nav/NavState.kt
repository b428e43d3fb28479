// Stand-in for the navigation library's NavigatorState and NavBackStackEntry under the names the
// app's merged lambdas call; it hands on to the served androidx.navigation.
package app.nav

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import kotlinx.coroutines.flow.StateFlow

typealias NavEntry = NavBackStackEntry

class NavState(private val state: NavigatorState) {

    /** The entries whose transition has not finished yet. */
    class Transitions(val flow: StateFlow<Set<NavBackStackEntry>>)

    val transitionsInProgress = Transitions(state.transitionsInProgress)

    /** Puts the updated entry in place of the one at the top of the back stack. */
    fun update(entry: NavEntry) = state.onLaunchSingleTop(entry)

    fun markTransitionComplete(entry: NavEntry) = state.markTransitionComplete(entry)
}
