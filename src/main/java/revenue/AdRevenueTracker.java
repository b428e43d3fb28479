package revenue;

import com.google.android.gms.ads.AdValue;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

/** Adds up what the app's ads earned, in micros of each currency. */
public class AdRevenueTracker {
    public final Map<String, Long> revenueMicros = new HashMap<>();

    public synchronized void track(AdValue value) {
        revenueMicros.merge(value.getCurrencyCode(), value.getValueMicros(), Long::sum);
        Logger.INSTANCE.debug("Ad revenue: %d micros %s", value.getValueMicros(), value.getCurrencyCode());
    }
}
