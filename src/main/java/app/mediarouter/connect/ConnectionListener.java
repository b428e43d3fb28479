/*
 * Callback that receives the new session controller on connect, and a notice on disconnect.
 */
package app.mediarouter.connect;

import player.SessionController;

public interface ConnectionListener {
    void onConnected(SessionController connection);
    void onDisconnected();
}
