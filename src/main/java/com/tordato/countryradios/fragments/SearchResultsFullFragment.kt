/*
 * Shows the full-screen search results for one content type, picked by the "contentType" argument,
 * and reads its search state from a SearchViewModel shared with the parent fragment. onCreateView
 * binds the recycler view and toolbar by hand. onViewCreated builds the adapter, the grid layout
 * manager and the toolbar menu, and setupObservers passes later view-model updates to the adapter.
 * Three sources write adapter.isGridMode: the stored preference at startup, the toolbar menu and
 * the view model's listPresentation. onStart and onStop pair up the status monitor and the local
 * event registration.
 */
package com.tordato.countryradios.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import args.SearchResultsFullFragmentArgs

import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.R
import com.tordato.countryradios.base.ui.WrapContentGridLayoutManager
import com.tordato.countryradios.databinding.CrFragmentSearchResultsFullBinding
import com.facebook.internal.LocalEventsReceiver
import com.facebook.internal.PreferenceHelpers

import core.AppState

import enums.EnumOrdinals

import events.LocalEvents


import grid.WrapSpanSizeLookup

import kotlinx.coroutines.launch

import listing.ListingHolder

import menu.ListTypeMenu

import monitor.StatusMonitor

import search.SearchResultsAdapter
import search.SearchResultsData
import search.SearchViewModel

import settings.UserSettings

import tracking.SearchTracker

import uistate.Success

import utils.autoCleared
import utils.handleBackPress
import utils.services


class SearchResultsFullFragment : Fragment() {

    /**
     * Assigned only in onCreateView, so onViewCreated and the observers can rely on it being set.
     */
    private var binding: CrFragmentSearchResultsFullBinding by autoCleared()
    /**
     * Owned by the parent fragment, so this screen reads the same search state the parent holds;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val viewModel by viewModels<SearchViewModel>(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application) }
    )

    private var userSettings: UserSettings? = null
    private var adapter: SearchResultsAdapter? = null
    private lateinit var listTypeMenu: ListTypeMenu
    private var hasAdsConsent: Boolean = false
    private lateinit var statusMonitor: StatusMonitor
    private var bannerController: ListingHolder? = null
    /**
     * Stays -1 when there are no arguments, and -1 matches neither SEARCH_STATIONS nor
     * SEARCH_SONGS, so the toolbar title ends up empty.
     */
    private var contentType: Int = -1

    /**
     * Registered in onStart and unregistered in onStop, so it only receives events while the
     * fragment is started.
     */
    private val observerHandler = LocalEventsReceiver(this, 8)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.cr_fragment_search_results_full, container, false)
        // id tracks the view being looked up, so the exception names the first missing one; for
        // example, if recycler_view is found but toolbar is not, id is the toolbar's ID.
        var id = R.id.recycler_view
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
        if (recyclerView != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                // The cast assumes the layout root is a RelativeLayout.
                binding = CrFragmentSearchResultsFullBinding(view as RelativeLayout, recyclerView, toolbar)
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppState.instance
        userSettings = services().userSettings

        if (arguments != null) {
            arguments?.classLoader = SearchResultsFullFragmentArgs::class.java.classLoader
            // A missing key yields 0, which also matches neither constant.
            contentType = arguments?.getInt("contentType", 0) ?: 0
        }

        val state = viewModel.searchState.value
        // Reads the current value once, so only a query already present as a Success is tracked
        // here; later searches are not tracked by this fragment.
        val query = ((state as? Success<*>)?.data as SearchResultsData?)?.query
        if (query != null) {
            SearchTracker.trackQuery(query)
        }

        statusMonitor = StatusMonitor(requireContext())

        // The observers are bound to viewLifecycleOwner and reach the adapter through safe calls,
        // so updates that arrive before the adapter field is set are dropped.
        lifecycleScope.launch {
            setupObservers(this@SearchResultsFullFragment)
        }

        binding.toolbar.apply {
            inflateMenu(R.menu.menu_favorite_full_empty)
            // For example, contentType 2 gives the stations title and 1 gives the songs title.
            title = when (contentType) {
                SEARCH_STATIONS -> getString(R.string.fmt_search_stations)
                SEARCH_SONGS -> getString(R.string.fmt_search_songs)
                else -> ""
            }
            visibility = View.VISIBLE
            // Navigation icon and toolbar itself share the same action
            val onToolbarClick = { Navigation.findNavController(this).navigateUp() }
            setNavigationIcon(R.drawable.ic_arrow_back_side)
            setNavigationOnClickListener {
                onToolbarClick()
            }
            setOnClickListener {
                onToolbarClick()
            }

            listTypeMenu = ListTypeMenu(
                menu.findItem(R.id.action_visualization_mode_grid),
                menu.findItem(R.id.action_visualization_mode_list)
            )
            // This only changes the adapter's mode and redraws every row; unlike the stored
            // preference, nothing is saved here.
            listTypeMenu.onListTypeSelected = { isGrid: Boolean ->
                adapter?.isGridMode = isGrid
                adapter?.notifyDataSetChanged()
            }
        }

        val context = requireContext()
        val appGraph = CountryRadiosApplication.instance.appGraph
        val adapter = SearchResultsAdapter(
            ContextCompat.getDrawable(context, R.drawable.ic_placeholder_item),
            appGraph.preferences(),
            appGraph.debugger(),
            appGraph.eventLogger(),
            appGraph.rvPool()
        )
        val layoutManager =
            WrapContentGridLayoutManager(appGraph.preferences())
        // The lookup reads the adapter it is given, so it must be the same instance that is set on
        // the recycler view.
        layoutManager.spanSizeLookup = WrapSpanSizeLookup(adapter, context, 1)
        binding.recyclerView.apply {
            this.adapter = adapter
            this.layoutManager = layoutManager
        }

        handleBackPress {
            findNavController().navigateUp()
        }

        // The adapter starts in list mode, and the stored preference then overrides it at the end
        // of this method.
        adapter.isGridMode = false
        adapter.onItemClick = { item -> viewModel.onItemClicked(item) }
        this.adapter = adapter

        val isGrid = isGridListing()
        // listTypeMenu was created in the toolbar block above, so this call must stay after it; it
        // keeps the menu's checked item in step with the adapter.
        listTypeMenu.setGridMode(isGrid)
        this.adapter?.isGridMode = isGrid
    }

    override fun onStart() {
        super.onStart()

        statusMonitor.start()

        LocalEvents.register(
            requireContext(),
            observerHandler,
            LocalEvents.USER_SELECTED_UPDATE,
            LocalEvents.LIST_PRESENTATION_TYPE_CHANGED
        )
    }

    override fun onStop() {
        super.onStop()

        // Stop observing events
        LocalEvents.unregister(requireContext(), observerHandler)
        statusMonitor.stop()
    }

    /**
     * The preference defaults to true when unset, which passes 2. Only results 0 and 1 map to a
     * mode; any other value throws NoWhenBranchMatchedException.
     */
    fun isGridListing(): Boolean {
        val application = requireActivity().application
        // The stored flag selects one of two listing types; the second one enables the mode
        return when (EnumOrdinals.ordinal(if (PreferenceHelpers.getBoolean(application, R.string.pref_key_listing_grid, true)) 2 else 1)) {
            0 -> false
            1 -> true
            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object {
        /**
         * These values are compared against contentType from the arguments to choose the toolbar
         * title.
         */
        private const val SEARCH_STATIONS = 2
        private const val SEARCH_SONGS = 1

        @JvmStatic
        fun setupObservers(fragment: SearchResultsFullFragment) {
            val context = fragment.requireContext()
            fragment.viewModel.searchState.observe(fragment.viewLifecycleOwner) { state ->
                if (state is Success<*>) {
                    fragment.adapter?.setItems(context, state.data as SearchResultsData)
                }
            }
            fragment.viewModel.listPresentation.observe(fragment.viewLifecycleOwner) { isGrid ->
                fragment.adapter?.isGridMode = isGrid
                fragment.adapter?.notifyDataSetChanged()
            }
            fragment.viewModel.stationUpdatedEvent.observe(fragment.viewLifecycleOwner) {
                fragment.adapter?.notifyDataSetChanged()
            }
            fragment.viewModel.scrollToTopEvent.observe(fragment.viewLifecycleOwner) {
                fragment.binding.recyclerView.scrollToPosition(0)
            }
        }
    }
}
