// Stand-in for androidx.media's framework-side service (the MediaBrowserService that
// MediaBrowserServiceCompat runs on), under the name the code uses: it takes the session token
// through the framework's setSessionToken and offers no browsing of its own.
package media;

import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.service.media.MediaBrowserService;

import java.util.List;

public class MediaSessionWrapper extends MediaBrowserService {
    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return null;
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowser.MediaItem>> result) {
        result.sendResult(null);
    }
}
