/*
 * Receives the result of one app open ad load and reports it to the owning AppOpenAdManager
 * through the listener. On success it attaches a paid-event handler for revenue tracking, stores
 * the ad in the holder and marks the manager as loaded. On failure it clears the holder and passes
 * an internal error code to the manager's onLoadError, which moves on to the next network.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.perf.metrics.Trace;

import callbacks.AppOpenAdListener;
import logging.Logger;
import revenue.AdRevenueTracker;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback
{

    public final AppOpenAdHolder adHolder;
    public final AppOpenAdListener listener;
    public final AdRevenueTracker revenueTracker;

    public AppOpenLoadCallback(AppOpenAdHolder holder, AppOpenAdListener listener, AdRevenueTracker revenueTracker)
    {
        adHolder = holder;
        this.listener = listener;
        this.revenueTracker = revenueTracker;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError)
    {
        int errorCode;
        Logger.INSTANCE.debug("Failed to preload AppOpen: %s", loadAdError.toString());
        adHolder.appOpenAd = null;
        // The Google Mobile Ads codes 0 (internal error), 1 (invalid request), 2 (network error)
        // and 3 (no fill) become 3, 4, 5 and 6; any other code becomes 1.
        switch (loadAdError.getCode())
        {
        default:
            errorCode = 1;
            break;

        case 3:
            errorCode = 6;
            break;

        case 2:
            errorCode = 5;
            break;

        case 1:
            errorCode = 4;
            break;

        case 0:
            errorCode = 3;
            break;
        }
        // With no listener, the holder is still updated but the manager never learns the result.
        if (listener != null)
        {
            AppOpenAdManager manager = listener.owner;
            // The first-attempt trace is dropped without being stopped; isFirstAttempt stays true,
            // so the next attempt starts a new trace.
            manager.loadTrace = null;
            manager.onLoadError(errorCode);
        }
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd)
    {
        // Paid events go to the revenue tracker for as long as the ad object lives, whatever the
        // manager's state.
        appOpenAd.setOnPaidEventListener(new PaidEventHandler(revenueTracker, 0));
        adHolder.appOpenAd = appOpenAd;
        if (listener != null)
        {
            AppOpenAdManager manager = listener.owner;
            if (manager.isFirstAttempt)
            {
                manager.isFirstAttempt = false;
                Trace trace = manager.loadTrace;
                if (trace != null)
                {
                    trace.stop();
                }
                manager.loadTrace = null;
            }
            // Resetting the count restores the restarts for the next full exhaustion of the queue;
            // status 4 together with the load time marks the cached ad as loaded for loadIfNeeded.
            manager.retryCount = 0;
            manager.cachedAd = adHolder;
            manager.adLoadedTime = System.currentTimeMillis();
            manager.status = 4;
        }
    }
}
