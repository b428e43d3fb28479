package app.download

/** The download group of a settings row (columns downloaddisable, downloadlinks). */
data class DownloadSettings(val disable: String?, val links: String?)
