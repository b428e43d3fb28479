package player

import android.content.Context
import app.mediarouter.connect.ConnectionListener
import media.BrowserSession

/** The player's side of the media browser connection: it holds the session's controller. */
class PlayerConnection(context: Context) : ConnectionListener {
    val session = BrowserSession(context, this)

    var controller: SessionController? = null
        private set

    fun connect() = session.browser.connect()

    fun disconnect() {
        session.browser.disconnect()
        onDisconnected()
    }

    override fun onConnected(connection: SessionController) {
        controller = connection
    }

    override fun onDisconnected() {
        controller = null
    }
}
