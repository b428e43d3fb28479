package app.mediarouter.connect;

import android.support.v4.media.MediaBrowserCompat;

import media.BrowserSession;

import player.SessionController;

/**
 * Builds a SessionController when the browser connects. Suspension and failure are ignored, so
 * session.controller keeps whatever it held before.
 */
public final class ConnectAction extends MediaBrowserCompat.ConnectionCallback {
    public final BrowserSession session;
    public ConnectAction(BrowserSession session) {
        this.session = session;
    }

    @Override
    public final void onConnectionSuspended() {}

    @Override
    public final void onConnectionFailed() {}

    @Override
    public final void onConnected() {
        // read the browser's session token (the browser caches it)
        MediaBrowserCompat browser = session.browser;
        //create the controller from the session token, attach it and report it to the listener
        SessionController connection =  new SessionController(session.context, browser.getSessionToken());
        connection.setRouteComponent(session.routeComponent);
        // The controller is stored on the session before the listener hears of it, so a listener
        // reading session.controller already sees this one.
        session.controller = connection;

        ConnectionListener listener = session.listener;
        // With no listener set, the controller is still stored on the session.
        if (listener != null) listener.onConnected(connection);
    }
}
