/*
 * Runs a search for stations or songs on a view model scoped to this fragment and shows the
 * results in a child fragment. Both buttons go through search(), which passes on the query text
 * and the content type. It swaps in a new results fragment only when the call has changed the
 * search state.
 */
package com.tordato.countryradios.screens.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.playables.PlayableItem
import args.SearchResultsFullFragmentArgs
import com.tordato.countryradios.R
import com.tordato.countryradios.fragments.SearchResultsFullFragment
import search.SearchViewModel

/** The search screen: it owns the search, takes a query and lists the stations or songs found. */
class SearchFragment : Fragment() {

    private val viewModel by viewModels<SearchViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val query = view.findViewById<EditText>(R.id.search_query)
        view.findViewById<View>(R.id.btn_search_stations).setOnClickListener { search(query, PlayableItem.STATION) }
        view.findViewById<View>(R.id.btn_search_songs).setOnClickListener { search(query, PlayableItem.SONG) }
    }

    private fun search(query: EditText, contentType: Int) {
        val shown = viewModel.searchState.value
        viewModel.search(query.text.toString(), contentType)
        // The check compares object identity, so only a new state object set before search()
        // returns counts as a change. An unchanged state keeps the current results fragment.
        if (viewModel.searchState.value === shown) return
        // commitNow applies the replace at once and cannot be combined with addToBackStack, so
        // Back does not step through earlier searches.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.search_results_container,
                SearchResultsFullFragment::class.java,
                SearchResultsFullFragmentArgs(contentType).toBundle()
            )
            .commitNow()
    }
}
