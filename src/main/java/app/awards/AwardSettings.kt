package app.awards

/** The award group of a settings row, in column order. */
data class AwardSettings(
    val favoritesTimestamp: Boolean,
    val solutions: Long,
    val suite: Boolean,
    val backupFrequency: Long,
    val contraption: Long,
    val coordinate: Long,
    val encoding: Long,
    val eventType: Long,
    val junkFiles: Long,
    val miles: Long,
    val performance: Long,
    val queries: Long,
    val reception: Long,
    val target: Long,
    val transition: Long,
    val truncation: Long,
    val soundAnalysis: Long,
)
