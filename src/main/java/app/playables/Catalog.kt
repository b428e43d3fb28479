/*
 * Reads the bundled JSON array on each call and turns it into playable items.
 */
package app.playables

import android.content.Context
import com.tordato.countryradios.R
import org.json.JSONArray

/** The stations and songs that the app ships (res/raw/catalog.json). */
object Catalog {
    @JvmStatic
    fun load(context: Context): List<PlayableItem> {
        val text = context.resources.openRawResource(R.raw.catalog).bufferedReader().use { it.readText() }
        val array = JSONArray(text)
        // Elements keep the array's order, and an entry without an id or a title throws
        // JSONException.
        return (0 until array.length()).map { PlayableItem.fromJson(array.getJSONObject(it)) }
    }
}
