package upstream;

import android.os.Handler;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

/**
 * Gives the current bitrate estimate, and tells added listeners of each bandwidth sample.
 */
public interface BandwidthEstimator {
    long getBitrateEstimate();

    BandwidthEstimator getBandwidthMeter();

    void addEventListener(Handler handler, AnalyticsCollector listener);

    void removeEventListener(AnalyticsCollector listener);
}
