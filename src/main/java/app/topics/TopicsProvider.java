package app.topics;

import dispatch.DispatchContext;

import topicsapi.PlatformTopicsClient;
import topicsapi.TopicsClient;
import topicsapi.TopicsRequest;
import topicsapi.TopicsResponse;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;

import com.facebook.appevents.j_2;
import com.google.common.util.concurrent.l;

import coroutines.CoroutineHelpers;
import coroutines.DispatcherRegistry;

import extensions.ExtensionLevel;

import scheduler.SchedulerDispatcher;

/**
 * Wraps one TopicsClient. Instances come from createIfSupported, which returns null rather than a
 * provider when no platform client applies.
 */
public final class TopicsProvider {
    public final TopicsClient delegate;

    public TopicsProvider(TopicsClient delegate) {
        this.delegate = delegate;
    }

    public static final TopicsProvider createIfSupported(Context context) {
        PlatformTopicsClient createPlatformManager;
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 30 the extension level counts as 0, so ExtensionLevel is consulted only on 30
        // and above. Level 5 or higher and level exactly 4 each get a platform client, differing
        // only in the second constructor argument; lower levels yield null.
        if ((sdkInt >= 30 ? ExtensionLevel.INSTANCE.current() : 0) >= 5) {
            createPlatformManager = new PlatformTopicsClient(context.getSystemService(TopicsManager.class), 1);
        } else if ((sdkInt >= 30 ? ExtensionLevel.INSTANCE.current() : 0) == 4) {
            createPlatformManager = new PlatformTopicsClient(context.getSystemService(TopicsManager.class), 0);
        } else {
            createPlatformManager = null;
        }
        if (createPlatformManager != null) {
            return new TopicsProvider(createPlatformManager);
        }
        return null;
    }

    public l<TopicsResponse> fetchTopics(TopicsRequest topicsRequest) {
        // Reads the default dispatcher; the value itself is not used.
        SchedulerDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        // The fetch body is FetchTopicsBlock, started on a fresh scope built over
        // DispatchContext.DEFAULT.
        return j_2.d(CoroutineHelpers.startAsync(CoroutineHelpers.newScope(DispatchContext.DEFAULT), null, 0, new FetchTopicsBlock(this, topicsRequest, null), 3));
    }
}
