package com.facebook.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.tordato.countryradios.screens.favoritesrecents.FavoritesRecentsFragment
import kotlinx.coroutines.launch
import xg.N_2

/** The receiver of the local events for a screen; kind says which screen `target` is. */
class d_2(private val target: Any, private val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            15 -> {
                // The favourites or the list type changed: the tab loads its content again.
                val viewModel = (target as FavoritesRecentsFragment).detailViewModel
                viewModel.refreshFavorites()
                viewModel.refreshRecents()
                viewModel.loadJob?.cancel()
                viewModel.loadJob = viewModel.viewModelScope.launch(N_2.b) { viewModel.loadContent() }
            }
        }
    }
}
