/*
 * Drives the favorites-and-recents tab inside the real main activity. It stores radios through the
 * user settings, starts the activity, and waits for the tab's view model to publish a Success
 * state whose data is the loaded content. The helpers are used in a fixed order: setUp resets the
 * start-up runner and binds the browser service, start builds and idles the activity, tab finds
 * the fragment, and content polls for a load that runs off the main thread. The tests cover header
 * navigation, the saved list type, connectivity changes, and events that arrive while the tab is
 * stopped.
 */
package com.tordato.countryradios.screens

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.playables.Radio
import app.startup.AppInitializer
import com.tordato.countryradios.BrowserServiceHost
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.MainActivity
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.favoritesrecents.FavoritesRecentsFragment
import favorites.FavoritesRecentsContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork
import params.ListingParams
import uistate.Success

@RunWith(RobolectricTestRunner::class)
class FavoritesRecentsTabTest {

    /**
     * A getter, so each use reads whatever application Robolectric holds for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as CountryRadiosApplication
    private val radio = Radio(7, "Honky Tonk FM", "Bakersfield")

    @Before
    fun setUp() {
        AppInitializer.instance = null
        BrowserServiceHost.bind(app)
    }

    /**
     * setup takes the activity through create, start and resume; the idle then runs the posted
     * navigation, so the tab exists when start returns.
     */
    private fun start(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tab(controller: ActivityController<MainActivity>): FavoritesRecentsFragment {
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        // The tab on screen is the nav host's primary navigation fragment; the cast fails if
        // another destination is current.
        return host.childFragmentManager.primaryNavigationFragment as FavoritesRecentsFragment
    }

    /** Waits for the load that runs off the main thread to post content that passes the check. */
    private fun content(fragment: FavoritesRecentsFragment, check: (FavoritesRecentsContent) -> Boolean = { true }): FavoritesRecentsContent {
        // At most 300 rounds of about 10 ms, roughly 3 s; a state that is not Success, or content
        // the check rejects, just waits another round.
        repeat(300) {
            idle()
            val content = (fragment.detailViewModel.state.value as? Success<*>)?.data as FavoritesRecentsContent?
            if (content != null && check(content)) return content
            Thread.sleep(10)
        }
        throw AssertionError("no such content loaded")
    }

    @Test
    fun tabLoadsTheStoredListsAndItsHeaderOpensSettingsAndSearch() {
        // Stored before the start, so the first load already has the radio in both lists.
        app.services.userSettings.addRecent(app, radio)
        app.services.userSettings.toggleFavorite(app, radio)
        val controller = start()
        val content = content(tab(controller))
        assertEquals(listOf(radio), content.recents)
        assertEquals(listOf(radio), content.favorites)

        val activity = controller.get()
        activity.findViewById<View>(R.id.btn_settings).performClick()
        idle()
        assertEquals(R.id.settings, activity.findNavController(R.id.nav_host).currentDestination!!.id)
        // Back on the tab, so the header's search button is the one on screen.
        activity.findNavController(R.id.nav_host).navigateUp()
        idle()
        activity.findViewById<View>(R.id.btn_search).performClick()
        idle()
        assertEquals(R.id.search, activity.findNavController(R.id.nav_host).currentDestination!!.id)
    }

    @Test
    fun theListTypeSavedIsTheOneSelectedOnTheNextStart() {
        val first = start()
        assertTrue(first.get().findViewById<View>(R.id.btn_listing_grid).isSelected)
        // The click saves the list type; destroying the activity and starting a new one reads it
        // back.
        first.get().findViewById<View>(R.id.btn_listing_list).performClick()
        first.pause().stop().destroy()
        val next = start().get()
        assertTrue(next.findViewById<View>(R.id.btn_listing_list).isSelected)
        assertFalse(next.findViewById<View>(R.id.btn_listing_grid).isSelected)
    }

    @Test
    fun aConnectivityChangeRepublishesTheParams() {
        val fragment = tab(start())
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        assertTrue(fragment.detailViewModel.params.value!!.isConnected)
        // Clearing the active network and sending onLost to every registered callback is how the
        // shadow reports a lost connection; the tab then republishes its params as not connected,
        // with null as the second value.
        connectivity.setActiveNetworkInfo(null)
        connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        idle()
        assertEquals(ListingParams(false, null), fragment.detailViewModel.params.value)
    }

    @Test
    fun localEventsReachTheTabOnlyWhileItIsStarted() {
        val controller = start()
        val fragment = tab(controller)
        // Waits for the first load, so the next wait sees the change the event causes rather than
        // the start's own load.
        content(fragment)
        app.services.userSettings.addRecent(app, radio)
        content(fragment) { it.recents == listOf(radio) }

        controller.pause().stop()
        // Kept by reference: if the stopped tab reloaded, the state would be a new object and the
        // identity check below would fail.
        val before = fragment.detailViewModel.state.value
        app.services.userSettings.addRecent(app, Radio(8, "Prairie Country FM", "Omaha"))
        // Gives a load off the main thread time to post, should the event get through.
        Thread.sleep(100)
        idle()
        assertTrue(before === fragment.detailViewModel.state.value)
    }
}
