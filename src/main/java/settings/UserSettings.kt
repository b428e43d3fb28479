package settings

import android.content.Context
import android.content.SharedPreferences
import app.playables.PlayableItem
import app.prefs.PreferenceNames
import com.tordato.countryradios.R
import events.LocalEvents
import org.json.JSONArray

/** The user's settings and lists, kept in the app's default preferences. */
class UserSettings(val context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PreferenceNames.defaultName(context), Context.MODE_PRIVATE)

    /** Saves grid (true) or list (false) under the flag that the screens read on start. */
    fun saveListingType(context: Context, isGrid: Boolean) {
        preferences.edit().putBoolean(context.getString(R.string.pref_key_listing_grid), isGrid).apply()
        LocalEvents.send(context, LocalEvents.LIST_PRESENTATION_TYPE_CHANGED)
    }

    fun favorites(): List<PlayableItem> = readItems(KEY_FAVORITES)

    fun recents(): List<PlayableItem> = readItems(KEY_RECENTS)

    /** Adds an item to the favourites, or removes it when it is one already. */
    fun toggleFavorite(context: Context, item: PlayableItem) {
        val favorites = favorites().toMutableList()
        if (!favorites.remove(item)) favorites.add(0, item)
        writeItems(context, KEY_FAVORITES, favorites)
    }

    /** Puts an item that was played first in the recents, which keep the newest MAX_RECENTS. */
    fun addRecent(context: Context, item: PlayableItem) {
        val recents = recents().toMutableList()
        recents.remove(item)
        recents.add(0, item)
        writeItems(context, KEY_RECENTS, recents.take(MAX_RECENTS))
    }

    private fun readItems(key: String): List<PlayableItem> {
        val array = JSONArray(preferences.getString(key, null) ?: "[]")
        return (0 until array.length()).map { PlayableItem.fromJson(array.getJSONObject(it)) }
    }

    private fun writeItems(context: Context, key: String, items: List<PlayableItem>) {
        val array = JSONArray()
        items.forEach { array.put(it.toJson()) }
        preferences.edit().putString(key, array.toString()).apply()
        LocalEvents.send(context, LocalEvents.USER_SELECTED_UPDATE)
    }

    companion object {
        const val KEY_FAVORITES = "favorites"
        const val KEY_RECENTS = "recents"
        const val MAX_RECENTS = 20
    }
}
