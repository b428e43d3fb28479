/*
 * Polls the connectivity source on a thread made by the factory and reports only changes of the
 * connected flag. Calling stop interrupts the thread, which ends the loop.
 */
package network

import speedtest.ConnectionChangeListener
import speedtest.Connectivity
import threading.NamedThreadFactory

/** Polls the connected state every 500 ms on its own thread and tells the listener of changes. */
class ConnectionObserver(
    val connectivity: Connectivity,
    val listener: ConnectionChangeListener,
    val threadFactory: NamedThreadFactory
) {
    private var thread: Thread? = null

    fun start() {
        thread = threadFactory.newThread {
            // The initial state is read but not reported; only later changes reach the listener.
            var connected = connectivity.isConnected()
            try {
                while (!Thread.currentThread().isInterrupted) {
                    // An interrupt during sleep throws and ends the loop.
                    Thread.sleep(500)
                    val now = connectivity.isConnected()
                    if (now != connected) listener.onConnectionChanged(now)
                    connected = now
                }
            } catch (e: InterruptedException) {
                // stopped
            }
        }.apply { start() }
    }

    fun stop() {
        thread?.interrupt()
    }
}
