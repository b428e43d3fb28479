package upstream;

import android.os.Handler;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

/**
 * A bandwidth listener and the handler that its events are posted on.
 */
public final class HandlerListener {
    public final Handler handler;
    public final AnalyticsCollector listener;

    public HandlerListener(Handler handler, AnalyticsCollector listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
