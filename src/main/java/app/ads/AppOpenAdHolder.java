package app.ads;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import callbacks.AppOpenAdListener;
import revenue.AdRevenueTracker;

/** One network's app-open ad: loads it for the network's ad unit and holds it once loaded. */
public final class AppOpenAdHolder implements LoadedAppOpenAd {
    public final String adUnitId;
    public AppOpenAd appOpenAd;

    public AppOpenAdHolder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load(Application application, AdRequest request, AppOpenAdListener listener, AdRevenueTracker tracker) {
        AppOpenAd.load(application, adUnitId, request, new AppOpenLoadCallback(this, listener, tracker));
    }
}
