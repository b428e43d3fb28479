package media;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import app.mediarouter.connect.ConnectAction;
import app.mediarouter.connect.ConnectionListener;

import player.SessionController;

/** The app's connection to its media browser service; ConnectAction fills in the controller. */
public final class BrowserSession {
    public final Context context;
    public final ConnectionListener listener;
    /** The route component's callback, registered on each controller that ConnectAction builds. */
    public final MediaControllerCompat.Callback routeComponent = new MediaControllerCompat.Callback() {};
    public final MediaBrowserCompat browser;
    public SessionController controller;

    public BrowserSession(Context context, ConnectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.browser = new MediaBrowserCompat(context, new ComponentName(context, RadioBrowserService.class),
                new ConnectAction(this), null);
    }
}
