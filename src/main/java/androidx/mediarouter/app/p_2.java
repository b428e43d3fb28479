package androidx.mediarouter.app;

import android.support.v4.media.session.MediaControllerCompat;

/**
 * The route component's callback, registered on each controller that the media browser connection
 * builds (ConnectAction), so that it hears the session's playback changes.
 */
public class p_2 extends MediaControllerCompat.Callback {
}
