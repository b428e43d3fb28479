/*
 * Picks a platform topics client from the device's SDK and extension level, and runs topic
 * requests asynchronously. createIfSupported returns a provider only when the level is 4 or at
 * least 5. fetchTopics starts FetchTopicsBlock in a coroutine on Dispatchers.Default and returns
 * its outcome as a ListenableFuture.
 */
package app.topics;

import topicsapi.PlatformTopicsClient;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest;
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse;

import com.google.common.util.concurrent.ListenableFuture;

import extensions.ExtensionLevel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.guava.ListenableFutureKt;

/**
 * Wraps one topics manager. Instances come from createIfSupported, which returns null rather than a
 * provider when no platform client applies.
 */
public final class TopicsProvider {
    /**
     * This is the only state; fetchTopics passes the whole provider to FetchTopicsBlock.
     */
    public final androidx.privacysandbox.ads.adservices.topics.TopicsManager delegate;

    public TopicsProvider(androidx.privacysandbox.ads.adservices.topics.TopicsManager delegate) {
        this.delegate = delegate;
    }

    public static final TopicsProvider createIfSupported(Context context) {
        PlatformTopicsClient createPlatformManager;
        int sdkInt = Build.VERSION.SDK_INT;
        // Below SDK 30 the level counts as 0, so no client is built. On SDK 33, level 6 picks mode
        // 1, level 4 picks mode 0, and level 3 gives null.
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

    /**
     * Returns at once. The future completes with the block's result or exception.
     */
    public ListenableFuture<GetTopicsResponse> fetchTopics(GetTopicsRequest topicsRequest) {
        // Reads the default dispatcher; the value itself is not used.
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The fetch body is FetchTopicsBlock, started on a fresh scope built over
        // Dispatchers.Default.
        return ListenableFutureKt.asListenableFuture(BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchTopicsBlock(this, topicsRequest, null)));
    }
}
