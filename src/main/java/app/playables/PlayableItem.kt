/*
 * Items travel as JSON objects whose kind field decides, when read back, between a song and a
 * Radio.
 */
package app.playables

import org.json.JSONObject

/** Something the user can play: a station or a song. */
open class PlayableItem(val id: Long, val title: String, val subtitle: String) {

    open val kind: Int get() = SONG

    fun toJson(): JSONObject =
        JSONObject().put("id", id).put("title", title).put("subtitle", subtitle).put("kind", kind)

    /**
     * The title is ignored, so a song and a Radio that both have id 7 are unequal, and they hash
     * to 218 and 219.
     */
    override fun equals(other: Any?): Boolean =
        other is PlayableItem && other.kind == kind && other.id == id

    override fun hashCode(): Int = id.hashCode() * 31 + kind

    companion object {
        const val SONG = 1
        const val STATION = 2

        @JvmStatic
        fun fromJson(json: JSONObject): PlayableItem {
            val id = json.getLong("id")
            val title = json.getString("title")
            val subtitle = json.optString("subtitle")
            // A missing kind reads as SONG, and any kind but STATION builds a plain item.
            return if (json.optInt("kind", SONG) == STATION) Radio(id, title, subtitle)
            else PlayableItem(id, title, subtitle)
        }
    }
}
