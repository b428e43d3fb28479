package app.calendar

/** The calendars group of a settings row; its favorites_timestamp column comes first. */
data class CalendarSettings(val error: Int, val player: Long, val preference: String?, val favoritesTimestamp: Boolean)
