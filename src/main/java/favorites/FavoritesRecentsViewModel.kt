package favorites

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.playables.PlayableItem
import com.tordato.countryradios.CountryRadiosApplication
import kotlinx.coroutines.Job
import params.ListingParams
import uistate.Success
import uistate.UiState

/** The favourites and recents that the tab shows. */
data class FavoritesRecentsContent(val favorites: List<PlayableItem>, val recents: List<PlayableItem>)

/** A LiveData whose value the screen sets from the main thread. */
class ScreenLiveData<T> : MutableLiveData<T>() {
    fun j(value: T) = setValue(value)
}

class FavoritesRecentsViewModel(application: Application) : AndroidViewModel(application) {

    val state = ScreenLiveData<UiState>()
    val params = ScreenLiveData<ListingParams>()
    var loadJob: Job? = null

    private val settings get() = getApplication<CountryRadiosApplication>().services.userSettings
    @Volatile private var favorites: List<PlayableItem> = emptyList()
    @Volatile private var recents: List<PlayableItem> = emptyList()

    fun refreshFavorites() {
        favorites = settings.favorites()
    }

    fun refreshRecents() {
        recents = settings.recents()
    }

    /** Publishes the refreshed lists; it runs off the main thread, so the value is posted. */
    fun loadContent() {
        state.postValue(Success(FavoritesRecentsContent(favorites, recents)))
    }
}
