// Stand-in for androidx.privacysandbox's platform topics managers (TopicsManagerApi33Ext4Impl and
// Ext5Impl), whose device service (ad-services topics) Robolectric lacks: it answers at once with
// the topics that the device holds, which only a test's own call sets (none by default).
package topicsapi;

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest;
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse;
import androidx.privacysandbox.ads.adservices.topics.Topic;
import androidx.privacysandbox.ads.adservices.topics.TopicsManager;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

public final class PlatformTopicsClient extends TopicsManager {
    public static List<Topic> deviceTopics = Collections.emptyList();

    public final android.adservices.topics.TopicsManager platformManager;
    public final int variant;

    public PlatformTopicsClient(android.adservices.topics.TopicsManager platformManager, int variant) {
        this.platformManager = platformManager;
        this.variant = variant;
    }

    @Override
    public Object getTopics(GetTopicsRequest request, Continuation<? super GetTopicsResponse> continuation) {
        return new GetTopicsResponse(deviceTopics);
    }
}
