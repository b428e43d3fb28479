package com.facebook.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.tordato.countryradios.fragments.SearchResultsFullFragment
import com.tordato.countryradios.screens.favoritesrecents.FavoritesRecentsFragment
import events.LocalEvents
import search.SearchViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The receiver of the local events for a screen; kind says which screen `target` is. */
class LocalEventsReceiver(private val target: Any, private val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            8 -> {
                // The search lists follow the stored list type, and redraw when an item changed.
                val fragment = target as SearchResultsFullFragment
                val viewModel = ViewModelProvider(fragment.requireParentFragment())[SearchViewModel::class.java]
                if (intent.action == LocalEvents.LIST_PRESENTATION_TYPE_CHANGED) {
                    viewModel.listPresentation.value = fragment.isGridListing()
                } else {
                    viewModel.stationUpdatedEvent.value = Unit
                }
            }
            15 -> {
                // The favourites or the list type changed: the tab loads its content again.
                val viewModel = (target as FavoritesRecentsFragment).detailViewModel
                viewModel.refreshFavorites()
                viewModel.refreshRecents()
                viewModel.loadJob?.cancel()
                viewModel.loadJob = viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadContent() }
            }
        }
    }
}
