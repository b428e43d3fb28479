package support

/** How the video test's player identifies itself to video hosts. */
class PlayerSettings(val userAgent: String = "speedtest")
