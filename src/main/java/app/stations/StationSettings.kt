package app.stations

/** The stations group of a settings row (column stationsfavorites_timestamp). */
data class StationSettings(val favoritesTimestamp: Boolean)
