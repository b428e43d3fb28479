package favorites

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.playables.Catalog
import app.playables.PlayableItem
import app.playables.Radio
import com.tordato.countryradios.CountryRadiosApplication
import kotlinx.coroutines.Job
import params.ListingParams
import uistate.Success
import uistate.UiState

/** The favourites and recents that the tab shows, and stations recommended beside them. */
data class FavoritesRecentsContent(
    val favorites: List<PlayableItem>,
    val recents: List<PlayableItem>,
    val recommended: List<PlayableItem>
)

class FavoritesRecentsViewModel(application: Application) : AndroidViewModel(application) {

    val state = MutableLiveData<UiState>()
    val params = MutableLiveData<ListingParams>()
    var loadJob: Job? = null

    private val settings get() = getApplication<CountryRadiosApplication>().services.userSettings
    @Volatile private var favorites: List<PlayableItem> = emptyList()
    @Volatile private var recents: List<PlayableItem> = emptyList()
    private val catalog: List<PlayableItem> by lazy { Catalog.load(application) }

    fun refreshFavorites() {
        favorites = settings.favorites()
    }

    fun refreshRecents() {
        recents = settings.recents()
    }

    /**
     * Publishes the refreshed lists with the shipped stations that are in neither as the
     * recommended ones; it runs off the main thread, so the value is posted.
     */
    fun loadContent() {
        val favorites = favorites
        val recents = recents
        val recommended = catalog
            .filter { it is Radio && it !in favorites && it !in recents }
            .take(RECOMMENDED_COUNT)
        state.postValue(Success(FavoritesRecentsContent(favorites, recents, recommended)))
    }

    companion object {
        const val RECOMMENDED_COUNT = 6
    }
}
