package player;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

/** The player's controller of the media session that the app's browser service publishes. */
public class SessionController {
    public final MediaControllerCompat controller;

    public SessionController(Context context, MediaSessionCompat.Token token) {
        controller = new MediaControllerCompat(context, token);
    }

    /** Registers the route component's callback for the session's changes. */
    public void setRouteComponent(MediaControllerCompat.Callback routeComponent) {
        controller.registerCallback(routeComponent);
    }
}
