/*
 * Loads app open ads as a waterfall over the networks listed in the registry, keeping at most one
 * loaded ad and the time it loaded. loadIfNeeded copies the registry's network list into
 * networkQueue and starts at index 0. loadAd then asks the registry for a holder for the current
 * network and hands this manager to it through an AppOpenAdListener. Failures reach onLoadError,
 * which advances to the next network and, after the last one, schedules a delayed restart on the
 * handler a limited number of times. Successful loads are recorded on this manager by
 * AppOpenLoadCallback.
 */
package app.ads;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import analytics.Analytics;
import callbacks.AppOpenAdListener;
import speedtest.Utils;
import enums.EnumOrdinals;
import logging.Logger;
import networks.AdNetworkRegistry;
import prefs.AppPreferences;
import reports.BreachReportConverter;
import requests.AdRequestProvider;
import revenue.AdRevenueTracker;
import tracking.DefaultAnalytics;

public final class AppOpenAdManager
{

    public final AdRevenueTracker revenueTracker;
    public final ArrayList<String> networkQueue;
    public final AdNetworkRegistry networkRegistry;
    public final boolean adsEnabled;
    public final Analytics analytics;
    public final Application application;
    /**
     * When false, loadAd only sets status back to 1 and loadIfNeeded returns without doing
     * anything.
     */
    public boolean canLoad;
    /**
     * Wall-clock time of the last successful load, set by the load callback and checked against
     * the four-hour freshness window.
     */
    public long adLoadedTime;
    /**
     * The most recently loaded ad holder; loadAd clears it on every call, so it is null while a
     * load is pending.
     */
    public LoadedAppOpenAd cachedAd;
    public final AdRequestProvider requestProvider;
    /**
     * Position in networkQueue of the network being tried; -1 means no network is selected, which
     * is the value used for an empty queue.
     */
    public int currentIndex;
    public final AppPreferences preferences;
    public final BreachReportConverter remoteConfig;
    public final Handler handler;
    /**
     * True until the first successful load; while it is set, each load attempt starts a
     * performance trace named after its network.
     */
    public boolean isFirstAttempt;
    public boolean isShowing;
    public long loadStartTime;
    public AppOpenLoadState loadState;
    public Trace loadTrace;
    /**
     * Counts queue exhaustions since the last success; the load callback resets it to 0, and
     * onLoadError stops restarting once it reaches 3.
     */
    public int retryCount;
    /**
     * Numeric load status: 1 at start or when loading is disallowed, 2 while a network loads, 3
     * when the queue ran out, 4 after a successful load; loadIfNeeded reads it through
     * EnumOrdinals.ordinal.
     */
    public int status;

    public AppOpenAdManager(AdNetworkRegistry networkRegistry, boolean enabled, AdRequestProvider requestProvider, AppPreferences appPreferences, DefaultAnalytics defaultAnalytics, Application app,
            AdRevenueTracker revenueTracker, BreachReportConverter reportConverter)
    {
        this.networkRegistry = networkRegistry;
        adsEnabled = enabled;
        this.requestProvider = requestProvider;
        preferences = appPreferences;
        analytics = defaultAnalytics;
        application = app;
        this.revenueTracker = revenueTracker;
        remoteConfig = reportConverter;
        canLoad = true;
        loadState = AppOpenLoadState.DEFAULT;
        status = 1;
        networkQueue = new ArrayList<>();
        currentIndex = -1;
        // Delayed restarts are posted to this handler, so they run on the looper of the thread
        // that builds the manager.
        handler = new Handler(Looper.myLooper());
        isFirstAttempt = true;
    }

    /**
     * Loads the network at currentIndex; an index outside networkQueue (an empty queue) fails like a
     * load error. Clearing the cached ad first means nothing stale is served while this load runs.
     */
    public final void loadAd()
    {
        cachedAd = null;
        if (!canLoad)
        {
            status = 1;
            return;
        }
        status = 2;
        String network = null;
        try
        {
            network = networkQueue.get(currentIndex);
            AppOpenAdHolder holder = networkRegistry.createAppOpenAd(network);
            if (isFirstAttempt)
            {
                // The trace name appends the network to a fixed prefix; a later attempt on another
                // network replaces the stored trace, and only the trace stored when a load
                // succeeds gets stopped.
                Trace trace = Trace.create("APP_OPEN_FIRST_SUCCESS_".concat(network));
                trace.start();
                loadTrace = trace;
            }
            // The listener carries this manager so the callback can report back to it; the load
            // finishes asynchronously, so status stays 2 until then.
            holder.load(application, requestProvider.create(), new AppOpenAdListener(this, 29), revenueTracker);
        }
        catch (Throwable throwable)
        {
            Logger.INSTANCE.error("Error loading network " + network + " => " + throwable);
            onLoadError(2);
        }
    }

    /**
     * Synchronized on the manager, so two callers of this method cannot reset the queue and start
     * loads at the same time.
     */
    public final synchronized void loadIfNeeded()
    {
        if (!canLoad)
        {
            return;
        }
        // Returns early while a load is in progress or the queue is exhausted (AppOpenRetryTask
        // restarts it). A loaded ad is reloaded once it is no longer fresh.
        int state = EnumOrdinals.ordinal(status);
        if (state == 1 || state == 2)
        {
            return;
        }
        if (state == 3)
        {
            // A loaded ad stays usable for four hours
            if (cachedAd != null && ((AppOpenAdHolder) cachedAd).appOpenAd != null
                    && System.currentTimeMillis() - adLoadedTime < TimeUnit.HOURS.toMillis(4L))
            {
                // Example: an ad loaded 14,340,000 ms ago is under the 14,400,000 ms limit and is
                // kept; once the limit is reached, the code falls through to a full reload.
                return;
            }
        } else if (state == 4 || state == 5)
        {
            return;
        }
        // The queue is rebuilt from the registry on every full load, so changes to the registry's
        // network list take effect on the next one.
        networkQueue.clear();
        networkQueue.addAll(networkRegistry.appOpenNetworks);
        int i;
        if (networkQueue.isEmpty())
        {
            i = -1;
        } else
        {
            i = 0;
        }
        currentIndex = i;
        // Cancels any pending delayed restart so that it cannot start a second, overlapping
        // waterfall.
        handler.removeCallbacksAndMessages(null);
        loadStartTime = System.currentTimeMillis();
        loadAd();
    }

    /**
     * Called once per failed network, either from loadAd's catch block with code 2 or from the
     * load callback with codes 1 and 3 to 6.
     */
    public final void onLoadError(int errorCode)
    {
        Logger.INSTANCE.debug("Error loading app open ad: ".concat(Utils.errorCodeName(errorCode)));
        // Advancing first turns an index of -1 from an empty queue into 0; compared with a size of
        // 0, this ends the waterfall at once.
        currentIndex = currentIndex + 1;
        if (currentIndex < networkQueue.size())
        {
            loadAd();
            return;
        }
        Logger.INSTANCE.info("Reached end of app open ads queue");
        status = 3;
        // The branch is chosen on the mapped ordinal of the error code, not on the raw code.
        switch (EnumOrdinals.ordinal(errorCode))
        {
        case 2:
        case 4:
        default:
            // Example: starting from 0, the first two exhaustions raise the count to 1 and 2 and
            // each posts a restart 10 seconds later; the third raises it to 3 and only logs.
            retryCount = retryCount + 1;
            if (retryCount < 3)
            {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new AppOpenRetryTask(this, 0), 10000L);
                return;
            } else
            {
                Logger.INSTANCE.error("Reached maximum restart attempts");
                return;
            }

        case 1:
        case 3:
        case 5:
            break;
        }
        // Mapped ordinals 1, 3 and 5 skip the restart and pin the count at 3, so later exhaustions
        // also stop until a successful load resets it.
        retryCount = 3;
        Logger.INSTANCE.error("Will not retry App Open (error = " + Utils.errorCodeName(errorCode) + ")");
    }
}
