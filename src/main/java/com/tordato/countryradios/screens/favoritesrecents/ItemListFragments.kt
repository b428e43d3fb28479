/*
 * Lists one part of the favourites/recents tab from a view model that the parent fragment owns.
 * The base class sets the title, and on each Success state it rebuilds one clickable text row for
 * every item that the subclass's items() picks from the shared content. The three subclasses
 * differ only in title, list and the callback that clicks go to. All three read the same parent
 * state, so they must be hosted as child fragments.
 */
package com.tordato.countryradios.screens.favoritesrecents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.callbacks.TargetedCallback
import app.playables.PlayableItem
import app.screencallbacks.RecentsCallback
import app.screencallbacks.RecommendedCallback
import com.tordato.countryradios.R
import favorites.FavoritesRecentsContent
import favorites.FavoritesRecentsViewModel
import uistate.Success

/** One list of the favourites/recents tab: it shows its part of the tab's content. */
abstract class ItemListFragment : Fragment() {

    abstract val title: Int
    abstract fun items(content: FavoritesRecentsContent): List<PlayableItem>
    abstract fun onItemClick(item: PlayableItem)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_item_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.list_title).setText(title)
        val rows = view.findViewById<LinearLayout>(R.id.list_items)
        // requireParentFragment() throws IllegalStateException when this fragment has no parent
        // fragment. Scoping the view model to the parent lets the sibling lists share one instance
        // and one state.
        val viewModel = ViewModelProvider(requireParentFragment())[FavoritesRecentsViewModel::class.java]
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state !is Success<*>) return@observe
            // Other states keep the old rows. Clearing first stops a repeated Success from
            // appending duplicate rows, and an empty list leaves no rows at all.
            rows.removeAllViews()
            for (item in items(state.data as FavoritesRecentsContent)) {
                // The row is inflated against rows with attachToRoot false, so the LinearLayout's
                // layout params apply. The cast needs the row layout's root to be a TextView.
                val row = layoutInflater.inflate(R.layout.item_list_row, rows, false) as TextView
                row.text = getString(R.string.fmt_item_row, item.title, item.subtitle)
                row.setOnClickListener { onItemClick(item) }
                rows.addView(row)
            }
        }
    }
}

class FavoritesFragment : ItemListFragment() {
    private val callback = TargetedCallback(this, 25)
    override val title = R.string.list_favorites
    override fun items(content: FavoritesRecentsContent) = content.favorites
    override fun onItemClick(item: PlayableItem) = callback.onItemClick(item)
}

class RecentsFragment : ItemListFragment() {
    private val callback = RecentsCallback(this)
    override val title = R.string.list_recents
    override fun items(content: FavoritesRecentsContent) = content.recents
    override fun onItemClick(item: PlayableItem) = callback.onItemClick(item)
}

class RecommendedFragment : ItemListFragment() {
    private val callback = RecommendedCallback(this)
    override val title = R.string.list_recommended
    override fun items(content: FavoritesRecentsContent) = content.recommended
    override fun onItemClick(item: PlayableItem) = callback.onItemClick(item)
}
