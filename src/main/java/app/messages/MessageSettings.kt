package app.messages

/** The message group of a settings row; its favorites_timestamp column comes first. */
data class MessageSettings(val disconnected: Long, val reminder: Long, val favoritesTimestamp: Boolean)
