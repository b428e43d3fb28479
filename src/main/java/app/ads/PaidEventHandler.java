package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import revenue.AdRevenueTracker;

/** Hands what an app-open ad earned to the revenue tracker. */
public final class PaidEventHandler implements OnPaidEventListener {
    public final AdRevenueTracker tracker;
    public final int kind;

    public PaidEventHandler(AdRevenueTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        tracker.track(value);
    }
}
