/*
 * Exercises the search screen reached from the header's search button. A query typed into the
 * search field, followed by the stations or songs button, either adds a results fragment inside
 * the search screen or, for a blank query, leaves things as they were. The search helper returns
 * the current SearchFragment after the click and idle, and results finds its child results
 * fragment or null. The tests check the result count and toolbar title, switching between grid and
 * list, opening an item as a recent, back navigation, and a dispatch of kind 9.
 */
package com.tordato.countryradios.screens

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.startup.AppInitializer
import app.tasks.DispatchLambda
import com.tordato.countryradios.BrowserServiceHost
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.MainActivity
import com.tordato.countryradios.R
import com.tordato.countryradios.fragments.SearchResultsFullFragment
import com.tordato.countryradios.screens.search.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search.SearchResultsAdapter

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        AppInitializer.instance = null
        BrowserServiceHost.bind(RuntimeEnvironment.getApplication())
        // Each test starts from the search screen, opened through the header button after the
        // first idle.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.findViewById<View>(R.id.btn_search).performClick()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun search(query: String, button: Int): SearchFragment {
        activity.findViewById<EditText>(R.id.search_query).setText(query)
        activity.findViewById<View>(button).performClick()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as SearchFragment
    }

    /**
     * Null when the search screen has not yet added a results fragment.
     */
    private fun results(screen: SearchFragment) =
        screen.childFragmentManager.findFragmentById(R.id.search_results_container) as SearchResultsFullFragment?

    @Test
    fun aQueryListsItsMatchesWhichSwitchGridAndListAndBackReturns() {
        val list = results(search("texas COUNTRY", R.id.btn_search_stations))!!.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
        // Measuring and laying out at 320 by 2000 makes the RecyclerView bind holders; without a
        // layout, no holder exists for position 0.
        list.measure(0, 0); list.layout(0, 0, 320, 2000)
        val adapter = list.adapter as SearchResultsAdapter
        assertEquals(2, adapter.itemCount) // Texas Country Gold; Outlaw Country Radio, in Texas
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Stations", toolbar.title)

        // Switches to whichever mode is not current, so the check holds whatever the default is.
        val gridMode = adapter.isGridMode
        val action = if (gridMode) R.id.action_visualization_mode_list else R.id.action_visualization_mode_grid
        assertTrue(toolbar.menu.performIdentifierAction(action, 0))
        assertEquals(!gridMode, adapter.isGridMode)

        // The mode switch changes the layout, so holders are bound again before the click.
        list.measure(0, 0); list.layout(0, 0, 320, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val app = RuntimeEnvironment.getApplication() as CountryRadiosApplication
        // Opening the first match records it as a recent; single() also checks it is the only one.
        assertEquals("Texas Country Gold", app.services.userSettings.recents().single().title)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.favorites_recents, activity.findNavController(R.id.nav_host).currentDestination!!.id)
    }

    @Test
    fun theTitleFollowsTheContentType() {
        search("road", R.id.btn_search_songs)
        assertEquals("Songs", activity.findViewById<Toolbar>(R.id.toolbar).title)
        val orphan = SearchResultsFullFragment()
        val screen = search("road", R.id.btn_search_songs)
        // A results fragment put in place without a search has no content type, so its toolbar
        // title stays empty.
        screen.childFragmentManager.beginTransaction().replace(R.id.search_results_container, orphan).commitNow()
        assertEquals("", orphan.requireView().findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun dispatchKind9NavigatesUpFromTheResultsWhenGivenABundle() {
        val results = results(search("gold", R.id.btn_search_stations))!!
        // Kind 9 with a bundle and the results fragment moves the nav host up, from search back to
        // the tab.
        DispatchLambda(9, Bundle(), results)()
        idle()
        assertEquals(R.id.favorites_recents, activity.findNavController(R.id.nav_host).currentDestination!!.id)
    }

    @Test
    fun anEmptyQueryIsIgnored() {
        val screen = search("   ", R.id.btn_search_stations)
        // A query of only spaces adds no results.
        assertNull(results(screen))
        val shown = results(search("tennessee", R.id.btn_search_stations))!!
        assertEquals(2, shown.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        // An empty query with the songs button leaves the station results, and their title, in
        // place.
        assertEquals(shown, results(search("", R.id.btn_search_songs)))
        assertEquals("Stations", activity.findViewById<Toolbar>(R.id.toolbar).title)
    }
}
