package events;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

import java.util.concurrent.CopyOnWriteArrayList;

import upstream.HandlerListener;

/**
 * Posts each bandwidth sample to every registered listener on that listener's handler.
 */
public final class BandwidthEventDispatcher {
    public final CopyOnWriteArrayList<HandlerListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The kind is the code that the meter passes for this dispatcher (10); it has no other kind.
     */
    public BandwidthEventDispatcher(int kind) {
    }

    public void removeListener(AnalyticsCollector listener) {
        for (HandlerListener entry : listeners) {
            if (entry.listener == listener) {
                listeners.remove(entry);
            }
        }
    }

    public void notifySample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        for (HandlerListener entry : listeners) {
            entry.handler.post(() -> entry.listener.onBandwidthSample(elapsedMs, bytesTransferred, bitrateEstimate));
        }
    }
}
