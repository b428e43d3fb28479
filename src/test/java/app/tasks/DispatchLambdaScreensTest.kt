/*
 * Exercises behaviours that run when a DispatchLambda is invoked, each chosen by its constructor
 * arguments and tagged with a kind number. They cover playing a tapped row of the main screen's
 * recommended, favourites and recents lists, replacing a back-stack entry and completing its
 * transition, banner bid and markup handling, and ending a container's transitions. A further test
 * checks the descriptors that EnumValuesSerializer and ObjectValueSerializer build. The list test
 * needs the real activity and a bound browser service, while the others build their inputs
 * directly.
 */
package app.tasks

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.n_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavigatorState
import androidx.navigation.fragment.NavHostFragment
import app.adformat.AdFormat
import app.integration.IntegrationMode
import app.serial.EnumValuesSerializer
import app.serial.ObjectValueSerializer
import app.startup.AppInitializer
import com.criteo.publisher.Bid
import com.criteo.publisher.context.ContextData
import com.criteo.publisher.e_2
import com.tordato.countryradios.BrowserServiceHost
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.MainActivity
import com.tordato.countryradios.R
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DispatchLambdaScreensTest {

    /**
     * Drains tasks posted to the main looper, where the list loading and playback work queued by
     * the app runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A navigator state that keeps its back stack, as the navigation library's does. */
    private class TestState : NavigatorState() {
        override fun createBackStackEntry(destination: NavDestination, arguments: Bundle?) =
            NavBackStackEntry.create(null, destination, arguments)
    }

    private enum class Mode { GRID, LIST }

    @Test
    fun itemClicksInTheTabsListsPlayTheItem() {
        // Clears the shared initializer and binds the browser service so that the activity starts
        // with the service already bound.
        AppInitializer.instance = null
        val app = RuntimeEnvironment.getApplication() as CountryRadiosApplication
        BrowserServiceHost.bind(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var rows = activity.findViewById<FrameLayout>(R.id.recommended_list).findViewById<android.widget.LinearLayout>(R.id.list_items)
        // Polls for the first row with up to 200 rounds of a 10 ms sleep plus an idle, about two
        // seconds, before the click fails on a missing row.
        repeat(200) { if (rows.childCount == 0) { Thread.sleep(10); idle() } }
        (rows.getChildAt(0) as TextView).performClick() // kind 27
        idle()
        val played = app.services.playbackController.currentPlayable!!
        // Playing an item puts it first in recents, and that is what later fills the recents list.
        assertEquals(played, app.services.userSettings.recents().first())
        // Making it a favourite gives the favourites list the same item, so both later clicks
        // should replay it.
        app.services.userSettings.toggleFavorite(app, played)
        rows = activity.findViewById<FrameLayout>(R.id.favorites_list).findViewById(R.id.list_items)
        repeat(200) { if (rows.childCount == 0) { Thread.sleep(10); idle() } }
        (rows.getChildAt(0) as TextView).performClick() // kind 25
        // Recents are not polled, because the first play already added the item and the favourites
        // wait idled the looper.
        rows = activity.findViewById<FrameLayout>(R.id.recents_list).findViewById(R.id.list_items)
        (rows.getChildAt(0) as TextView).performClick() // kind 26
        idle()
        assertEquals(played, app.services.playbackController.currentPlayable)
    }

    @Test
    fun navigationKindsUpdateTheStackAndCompleteTransitions() {
        val state = TestState()
        val destination = NavDestination("test")
        val first = state.createBackStackEntry(destination, null)
        state.pushWithTransition(first)
        // The same entry, launched again on top with new arguments.
        val updated = NavBackStackEntry.create(null, destination, Bundle().apply { putInt("page", 2) }, id = first.id)
        // Afterwards the stack holds only updated, in place of the entry with the same id, and a
        // transition is in progress.
        DispatchLambda(state, updated, true)() // kind 8
        assertEquals(listOf(updated), state.backStack.value)
        assertTrue(state.transitionsInProgress.value.isNotEmpty())
        // Given the entry and a fragment, this kind completes the entry's transition, which
        // empties transitionsInProgress.
        DispatchLambda(first, state, androidx.fragment.app.Fragment())() // kind 10
        assertTrue(state.transitionsInProgress.value.isEmpty())
    }

    @Test
    fun serialDescriptorsAreBuiltForEnumsAndObjects() {
        val enumDescriptor = EnumValuesSerializer("Mode", Mode.values()).descriptor // kind 6
        assertEquals(SerialKind.ENUM, enumDescriptor.kind)
        // Element names come back by index in declaration order.
        assertEquals(listOf("GRID", "LIST"), (0 until enumDescriptor.elementsCount).map(enumDescriptor::getElementName))
        val unit = ObjectValueSerializer("kotlin.Unit", Unit).descriptor // kind 7
        assertEquals(StructureKind.OBJECT, unit.kind)
        assertEquals("kotlin.Unit", unit.serialName)
    }

    @Test
    fun bannerKindsDeclareTheModeAskForABidAndDisplayMarkup() {
        val banner = e_2("banner-1")
        // Declares STANDALONE mode and records one request whose first value is the string the
        // banner was built with.
        DispatchLambda(16, banner, ContextData())()
        assertEquals(IntegrationMode.STANDALONE, e_2.d(banner).declared)
        assertEquals("banner-1", e_2.c(banner).c.requests.single().first)
        // A null bid adds event 2.
        DispatchLambda(17, banner, null)()
        assertEquals(listOf(2), e_2.c(banner).events)
        // A bid carrying banner-format markup switches the declared mode to IN_HOUSE.
        DispatchLambda(17, banner, Bid(mapOf(AdFormat.CRITEO_BANNER to "<div/>")))()
        assertEquals(IntegrationMode.IN_HOUSE, e_2.d(banner).declared)
        DispatchLambda(18, banner, "<p/>")()
        assertEquals(listOf(2, 1, 1), e_2.c(banner).events)
        assertEquals("<p/>", e_2.c(banner).markup)
        assertEquals(3, banner.f.messages.size)
    }

    @Test
    fun aTransitionAnimatesToItsStartThenEndsTheContainersTransitions() {
        var completed = false
        // The overridden d records the call and runs onComplete at once, so the whole completion
        // path runs synchronously.
        val impl = object : n_2.TransitionImpl() {
            override fun d(controller: Any, onComplete: Runnable) {
                completed = true
                onComplete.run()
            }
        }
        val container = FrameLayout(RuntimeEnvironment.getApplication())
        DispatchLambda(15, n_2(impl, Any()), container)()
        assertTrue(completed)
    }
}
