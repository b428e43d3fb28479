/*
 * Makes daemon threads named from a prefix and a counter shared by every call, so the default
 * factory names them "speedtest-1", "speedtest-2" and so on.
 */
package threading

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Daemon threads named after the SDK, numbered. */
class NamedThreadFactory(val name: String = "speedtest") : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "$name-${count.incrementAndGet()}").apply { isDaemon = true }
}
