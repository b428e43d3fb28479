package speedtest

/** What the device's build of the SDK holds: classes, and the DASH and HLS player modules. */
class SystemInfo {
    fun isClassAvailable(name: String): Boolean = runCatching { Class.forName(name) }.isSuccess

    fun dashVersion(): String? = PlayerLibrary.EXOPLAYER_DASH.version

    fun hlsVersion(): String? = PlayerLibrary.EXOPLAYER_HLS.version
}
