package search

import app.playables.PlayableItem

/** The items found for a query. */
data class SearchResultsData(val query: String, val items: List<PlayableItem>)
