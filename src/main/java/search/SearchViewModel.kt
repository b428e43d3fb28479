package search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.playables.PlayableItem
import com.tordato.countryradios.CountryRadiosApplication
import com.tordato.countryradios.R
import org.json.JSONArray
import uistate.Success
import uistate.UiState

/** Searches the stations and songs that the app ships (res/raw/catalog.json). */
class SearchViewModel(application: Application) : AndroidViewModel(application) {

    val searchState = MutableLiveData<UiState>()
    val listPresentation = MutableLiveData<Boolean>()
    val stationUpdatedEvent = MutableLiveData<Unit>()
    val scrollToTopEvent = MutableLiveData<Unit>()

    private val catalog: List<PlayableItem> by lazy {
        val text = application.resources.openRawResource(R.raw.catalog).bufferedReader().use { it.readText() }
        val array = JSONArray(text)
        (0 until array.length()).map { PlayableItem.fromJson(array.getJSONObject(it)) }
    }

    /**
     * Finds the items of one kind whose title or subtitle holds every word of the query, in any
     * case. A query without words is ignored and the last results stay.
     */
    fun search(query: String, contentType: Int) {
        val words = query.lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return
        val items = catalog.filter { item ->
            val text = (item.title + " " + item.subtitle).lowercase()
            item.kind == contentType && words.all { text.contains(it) }
        }
        searchState.value = Success(SearchResultsData(query.trim(), items))
        scrollToTopEvent.value = Unit
    }

    /** The user chose an item: it goes first in the recents. */
    fun onItemClicked(item: PlayableItem) {
        val app = getApplication<CountryRadiosApplication>()
        app.appGraph.eventLogger().logEvent("select", item.title)
        app.services.userSettings.addRecent(app, item)
    }
}
