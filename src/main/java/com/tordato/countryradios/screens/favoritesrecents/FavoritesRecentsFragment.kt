/*
 * Shows the favorites and recents screen below a dynamic header and passes connectivity and
 * listing-holder changes to FavoritesRecentsViewModel as a ListingParams value. onStart refreshes
 * favorites and recents, restarts the content load on the IO dispatcher after posting Loading, and
 * starts the status monitor; onStop stops the monitor and unregisters local events. The monitor's
 * callback and listener each update one fragment field and then call observeState, which rebuilds
 * the params from both fields. The header's controls open settings, navigate to search and save
 * the chosen listing type.
 */
package com.tordato.countryradios.screens.favoritesrecents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings

import com.tordato.countryradios.R
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader
import com.facebook.internal.LocalEventsReceiver
import com.facebook.internal.PreferenceHelpers

import enums.EnumOrdinals

import events.LocalEvents

import favorites.FavoritesRecentsViewModel

import holders.BindingHolder

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import listing.ListingHolder

import main.MainViewModel

import monitor.StatusMonitor

import params.ListingParams

import uistate.Loading

import utils.services



class FavoritesRecentsFragment : Fragment() {

    /**
     * Scoped to the activity, whereas detailViewModel is scoped to this fragment.
     */
    val mainViewModel by activityViewModels<MainViewModel>()
    val detailViewModel by viewModels<FavoritesRecentsViewModel>()

    /**
     * Holds only the header as content; it is set in onCreateView before onViewCreated casts it
     * back.
     */
    private lateinit var binding: BindingHolder

    /**
     * False until the status monitor first reports, so params built earlier describe a
     * disconnected state.
     */
    private var isConnected: Boolean = false
    private val userSettings by lazy { services().userSettings }
    private val connectionProvider by lazy { services() }

    private lateinit var connectivityHelper: StatusMonitor
    private var listingHolder: ListingHolder? = null

    private val receiver = LocalEventsReceiver(this, 15)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Same lookup pattern as a generated binding: id names the first missing view. The
        // coordinator and scroll view are checked for presence but not kept.
        val view: View = inflater.inflate(R.layout.fragment_s_favorites, container, false)
        var id = R.id.dynamic_header
        val header = ViewBindings.findChildViewById<MainActivityDynamicHeader>(view, R.id.dynamic_header)
        if (header != null) {
            id = R.id.favorites_coordinator
            if (ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.favorites_coordinator) != null) {
                id = R.id.scroll_view
                if (ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scroll_view) != null) {
                    val layout = view as RelativeLayout
                    val holder = BindingHolder()
                    holder.content = header
                    binding = holder
                    return layout
                }
            }
        }
        val message = "Missing required view with ID: " + view.resources.getResourceName(id)
        throw NullPointerException(message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        connectivityHelper = StatusMonitor(requireContext())
        // The monitor keeps its callbacks only through weak references to the fragment; if the
        // fragment has been collected, the update is skipped.
        val callbackRef = WeakReference<FavoritesRecentsFragment>(this)
        connectivityHelper.callback = { connected: Boolean ->
            val fragment = callbackRef.get()
            if (fragment != null) {
                fragment.isConnected = connected
                observeState(fragment)
            }
        }
        val listenerRef = WeakReference<FavoritesRecentsFragment>(this)
        connectivityHelper.addListener { holder: ListingHolder? ->
            val fragment = listenerRef.get()
            if (fragment != null) {
                fragment.listingHolder = holder
                observeState(fragment)
            }
        }

        with(binding.content as MainActivityDynamicHeader) {
            val header = this
            this.btnSettings.setOnClickListener {
                header.openSettings(this@FavoritesRecentsFragment)
            }
            this.setOnSearchClickListener {
                findNavController().navigate(R.id.action_global_search)
            }

            val listApplication = requireActivity().getApplication()
            val settings = this@FavoritesRecentsFragment.userSettings
            // Unlike the search screen's toggle, this choice is persisted through user settings.
            val onListTypeSelected = { isGrid: Boolean ->
                settings.saveListingType(listApplication, isGrid)
            }
            this.listingType.setOnListTypeSelected { isGrid ->
                onListTypeSelected(isGrid)
            }

            val application = requireActivity().getApplication()
            // The stored flag selects one of two listing types; the second one enables the mode
            val isGrid = when (EnumOrdinals.ordinal(if (PreferenceHelpers.getBoolean(application, R.string.pref_key_listing_grid, true)) 2 else 1)) {
                0 -> false
                1 -> true
                else -> throw NoWhenBranchMatchedException()
            }
            this.listingType.selectListingType(
                isGrid,
                false
            )
        }
    }

    override fun onStart() {
        super.onStart()

        val value = detailViewModel
        value.refreshFavorites()
        value.refreshRecents()
        // Cancels any earlier load job before launching a new one, and posts Loading on the main
        // thread before the background work starts.
        value.loadJob?.cancel()
        value.state.value = Loading
        value.loadJob = value.viewModelScope.launch(Dispatchers.IO) {
            value.loadContent()
        }

        // Started after the load is queued; its reports then refresh params through observeState.
        connectivityHelper.start()

        LocalEvents.register(
            requireContext(),
            receiver,
            LocalEvents.USER_SELECTED_UPDATE,
            LocalEvents.LIST_PRESENTATION_TYPE_CHANGED
        )
    }

    override fun onStop() {
        super.onStop()

        connectivityHelper.stop()

        // Stop Observe Events
        LocalEvents.unregister(requireContext(), receiver)
    }

    companion object {
        @JvmStatic
        fun observeState(self: FavoritesRecentsFragment) {
            val value = self.detailViewModel
            val isConnected = self.isConnected
            val listingHolder = self.listingHolder
            value.params.value = ListingParams(isConnected, listingHolder)
        }
    }
}
