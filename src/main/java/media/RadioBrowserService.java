/*
 * A media browser service that creates one media session when the service is created, gives its
 * token to the framework, and releases the session when the service is destroyed. Its browse tree
 * has a single root with no children.
 */
package media;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

/** The app's media browser service: it publishes the player's media session to the app's browser. */
public class RadioBrowserService extends MediaBrowserServiceCompat {
    private MediaSessionCompat mediaSession;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaSession = new MediaSessionCompat(this, "CountryRadios");
        // Browsers that connect after this point receive the token and build their controllers
        // from it.
        setSessionToken(mediaSession.getSessionToken());
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return new BrowserRoot("root", null);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaItem>> result) {
        // Every parent, including the root, gets an empty list.
        result.sendResult(new ArrayList<>());
    }

    @Override
    public void onDestroy() {
        mediaSession.release();
        super.onDestroy();
    }
}
