package app.swing

/** The swing group of a settings row, in column order. */
data class SwingSettings(val favoritesTimestamp: Boolean, val amRadio: String?, val characteristic: String?, val listenEverywhere: String?)
