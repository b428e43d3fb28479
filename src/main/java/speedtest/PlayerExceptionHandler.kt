package speedtest

/** Logs what escapes the player thread. */
class PlayerExceptionHandler : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, error: Throwable) {
        Logger.warn("PlayerExceptionHandler", "${thread.name}: $error")
    }
}
