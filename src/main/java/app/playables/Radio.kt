/*
 * Overrides only kind, so fromJson and equals see it as STATION.
 */
package app.playables

/** A radio station. */
class Radio(id: Long, title: String, subtitle: String) : PlayableItem(id, title, subtitle) {
    override val kind: Int get() = STATION
}
