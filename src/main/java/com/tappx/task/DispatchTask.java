/*
 * Runs one of many small jobs chosen by taskId against the object in target, which each branch
 * casts to the type it expects. The jobs cover ad views, waiting for views to be laid out, a
 * network speed test (ping, upload and download threads, throughput sampling with a stable-speed
 * estimate, network-type and traffic polling), showing an in-app message window, and lifecycle
 * steps of an RPC channel and its subchannels. The banner-reset and throughput-sampler branches
 * post this same instance back to a handler, so one object can run the same job repeatedly. A
 * target of the wrong type makes the cast throw ClassCastException. Every taskId outside 0 to 28
 * runs the call-attempt branch.
 */
package com.tappx.task;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.iab.omid.library.tappx.Omid;
import com.tappx.sdk.android.TappxAdError;
import com.tappx.sdk.android.vastgenerator.InstreamAdUrlCallback;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.BrokenBarrierException;

import anim.AnimationEndAction;
import banner.BannerWrapper;
import bindings.DismissibleBinding;
import common.InUseTracker;
import common.NetworkType;
import concurrent.RunnableHandle;
import drag.DragHelper;
import estimate.StableSpeedEstimator;
import fiam.DisplayTask;
import fiam.MessageDisplay;
import fiamui.FiamLog;
import fiamui.FiamWindowManager;
import fiamui.LayoutConfig;
import fiamui.ResizingSwipeTouchListener;
import fiamui.SwipeDismissTouchListener;
import holders.ChannelHolder;
import layout.ViewsLaidOutWaiter;
import logging.SdkLog;
import rpc.CallStatus;
import rpc.ChannelState;
import shared.MultiHolder;
import shared.NetworkDetector;
import speed.SpeedCallback;
import speedtest.BaseSpeedTest;
import speedtest.ContinuousTrafficStatsDetector;
import speedtest.DownloadTest;
import speedtest.LatencyController;
import speedtest.Logger;
import speedtest.NetworkChangedBroadcaster;
import speedtest.PingSession;
import speedtest.StringUtils;
import speedtest.Tag;
import speedtest.ThroughputSampler;
import speedtest.TrafficCounter;
import speedtest.TrafficSample;
import speedtest.UdpPingReceiver;
import speedtest.UploadTest;
import tracing.Trace;
import traffic.TrafficSnapshot;
import transport.CallAttempt;
import transport.ChannelImpl;
import transport.ChannelShutdownTask;
import transport.ClientTransport;
import transport.DelayedTransport;
import transport.IdleExitTask;
import transport.PendingCall;
import transport.ReadyNotifier;
import transport.RequestTask;
import transport.ScheduledHandle;
import transport.StreamStarter;
import transport.Subchannel;
import transport.SubchannelAction;
import transport.SubchannelHolder;
import ui.ActionDispatch;
import ui.ToolbarBar;
import vast.CallbackHolder;

/**
 * Both fields are final, so the pairing of job and target is fixed at construction and reposting
 * the instance repeats exactly the same job.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(); 0 to 28 each have a case, and any other value, negatives
     * included, reaches the default branch.
     */
    public final int taskId;
    /**
     * Receives no type check until run() casts it for the chosen branch.
     */
    public final Object target;

    public DispatchTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Does not shut the subchannel down inline: it wraps the subchannel and the channel's shared
     * shutdown status in a SubchannelAction with selector 18 and hands it to the subchannel's own
     * executor, so the shutdown runs in that executor's order with its other work.
     */
    private final void shutdownSubchannel() {
        Subchannel subchannel = ((SubchannelHolder) this.target).subchannel;
        CallStatus status = ChannelImpl.shutdownStatus;
        SubchannelAction action = new SubchannelAction(18, subchannel, status);
        subchannel.executor.execute(action);
    }

    /**
     * Forwards to the delegate's fire(), so any timing or cancellation checks belong to the
     * delegate, not here.
     */
    private final void fireScheduled() {
        ((ScheduledHandle) target).delegate.fire();
    }

    @Override
    public final void run() {
        // Each case returns on its own; none falls through into the next.
        switch (taskId) {
            case 0:
                // Only enables the close control; nothing here hides or dismisses the ad.
                InterstitialController.getAdView((InterstitialController) target).setCloseEnabled(true);
                return;
            case 1: {
                ScheduledAction action = (ScheduledAction) target;
                // The action runs only when it is both enabled and due; otherwise this run does
                // nothing, and no retry is scheduled from here.
                if (ScheduledAction.isEnabled(action) && ScheduledAction.isDue(action)) {
                    ScheduledAction.perform(action);
                }
                return;
            }
            case 2: {
                ViewsLaidOutWaiter waiter = (ViewsLaidOutWaiter) target;
                // Each view either gets a pre-draw listener to be checked again later or counts
                // down the waiter's remaining total.
                for (View view : waiter.views) {
                    // Because of the &&, a view counts as not laid out only when both sides are
                    // zero or less; a view 100 pixels wide and 0 high counts as laid out and
                    // decrements remaining.
                    if (view.getHeight() <= 0 && view.getWidth() <= 0) {
                        // not laid out yet: check again before it is drawn
                        view.getViewTreeObserver().addOnPreDrawListener(new PreDrawCallback(this, view));
                    } else if (--waiter.remaining == 0) {
                        // The callback runs once, when remaining first reaches zero, and is
                        // cleared afterwards; further decrements go below zero and find no
                        // callback. If the callback throws, it is not cleared.
                        Runnable callback = waiter.callback;
                        if (callback != null) {
                            callback.run();
                            waiter.callback = null;
                        }
                    }
                }
                return;
            }
            case 3:
                // Activation uses the context held by the manager, so that context must be set
                // before this job runs.
                Omid.activate(OmidManager.getContext((OmidManager) target));
                return;
            case 4:
                DeferredCall.invoke((DeferredCall) target);
                return;
            case 5: {
                TaskSteps steps = (TaskSteps) target;
                // prepare must come before start; both act on the same steps object in that order.
                TaskSteps.prepare(steps);
                TaskSteps.start(steps);
                return;
            }
            // Reports the failure with the generic UNSPECIFIED error; the holder's callback must
            // be an InstreamAdUrlCallback or the cast fails.
            case 6:
                ((InstreamAdUrlCallback) ((CallbackHolder) target).callback).onInstreamAdLoadFailed(TappxAdError.UNSPECIFIED);
                return;
            // Puts the drag helper back into state 0.
            case 7:
                ((DragHelper) target).setDragState(0);
                return;
            case 8: {
                // Rebuilds the toolbar menu through the window callback for panel 0.
                ToolbarBar toolbar = (ToolbarBar) target;
                Window.Callback windowCallback = toolbar.windowCallback;
                Menu menu = toolbar.getMenu();
                MenuBuilder panelMenu;
                // Change notifications can be paused only when the menu is a MenuBuilder; any
                // other Menu is rebuilt with notifications on.
                if (menu instanceof MenuBuilder) {
                    panelMenu = (MenuBuilder) menu;
                } else {
                    panelMenu = null;
                }
                if (panelMenu != null) {
                    // Pausing keeps listeners from seeing each cleared and added item; they get
                    // one update when dispatching resumes.
                    panelMenu.stopDispatchingItemsChanged();
                }

                try {
                    menu.clear();
                    // onPreparePanel is asked only if onCreatePanelMenu returned true; if either
                    // declines, the menu is cleared again so no half-built menu stays visible.
                    if (!windowCallback.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (panelMenu != null) {
                        panelMenu.startDispatchingItemsChanged();
                    }
                }
            }
            case 9: {
                // Resets and reloads the banner, then schedules itself again.
                SdkLog.logger.log("BannerWrapper reset!");
                BannerWrapper bannerWrapper = (BannerWrapper) target;
                // The retry count is reset before reload() so the new load starts with a fresh
                // retry budget.
                bannerWrapper.retryCount = 0;
                bannerWrapper.reload();
                Handler handler = bannerWrapper.handler;
                // Posting this same instance makes the reset repeat after each getResetDelay() for
                // as long as the handler keeps it queued.
                handler.postDelayed(this, bannerWrapper.settings.getResetDelay());
                return;
            }
            case 10: {
                // The handle wraps this task and is stored on the session before the loop, so
                // other code holding the session can reach it while the loop runs.
                RunnableHandle handle = new RunnableHandle(this);
                PingSession session = (PingSession) target;
                session.stopHandle = handle;
                // Sends event 4 about once a second while running is true; running is checked only
                // between sleeps, so stopping can take up to a second, and no event is sent if
                // running is already false.
                while (session.running) {
                    session.sendEvent(4, null);
                    StringUtils.sleep(1000L);
                }
                return;
            }
            case 11: {
                // Logs the thread id and whether it is the main looper's thread before tearing the
                // receiver down.
                Logger.log("UdpPingReceiver", StringUtils.newBuilder("channelCloserRunnable run() called From thread: ").append(Thread.currentThread().getId()).append(" isMainThread [").append(Looper.myLooper() == Looper.getMainLooper()).append("]").toString());
                UdpPingReceiver receiver = (UdpPingReceiver) target;
                // Order: close the channel, then shutdownNow() on the executor, which interrupts
                // its running tasks, then release the receiver.
                receiver.closeChannel();
                receiver.executor.shutdownNow();
                receiver.release();
                return;
            }
            case 12: {
                UploadTest uploadTest = (UploadTest) target;
                try {
                    // Blocks until every party of the start barrier arrives, so this upload begins
                    // together with the others sharing it.
                    uploadTest.startBarrier.await();
                    uploadTest.runUpload();
                    return;
                } catch (InterruptedException | BrokenBarrierException e) {
                    Logger.error("UploadTest", e);
                    // Failure is reported with the test's elapsed time rather than rethrown.
                    uploadTest.listener.onError(e, uploadTest.elapsedTime());
                    // Re-sets the interrupt flag, which the InterruptedException cleared when
                    // thrown, so the thread's owner can still see it; for a broken barrier it
                    // marks the thread interrupted as well.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            case 13: {
                ThroughputSampler sampler = (ThroughputSampler) target;
                // Current byte count for this sampler's uid and direction, compared against the
                // baseline taken in initialBytes.
                long bytes = TrafficCounter.readBytes(sampler.uid, sampler.direction, false);
                // Seconds since the sampler started, from the monotonic elapsed-realtime clock.
                double seconds = (SystemClock.elapsedRealtime() - sampler.startTime) / 1000.0;
                long initialBytes = sampler.initialBytes;
                double transferred = bytes - initialBytes;
                // A sample is taken only with positive elapsed time, positive transfer and a
                // positive baseline; a baseline of 0 skips every sample.
                if (seconds > 0.0 && transferred > 0.0 && initialBytes > 0L) {
                    // Bytes over 1000 over seconds times 8 gives kilobits per second; 250,000
                    // bytes in 2 seconds gives 250 / 2 * 8 = 1000.
                    double speed = transferred / 1000.0 / seconds * 8.0;
                    SpeedCallback callback = sampler.callback;
                    if (callback != null && speed > 0.0) {
                        StableSpeedEstimator estimator = callback.estimator;
                        estimator.samples.add(speed);
                        // After the estimator is marked stable, samples keep being added but the
                        // evaluation below no longer runs.
                        if (!estimator.stable) {
                            ArrayList<Double> samples = estimator.samples;
                            // The evaluation needs at least 30 samples; with fewer, the sample is
                            // only stored.
                            if (samples.size() >= 30) {
                                // the newest 30 samples, newest first
                                ArrayList list = new ArrayList<>();
                                // i runs from size-1 down to size-30 inclusive, copying exactly 30
                                // values, so list index 0 is the newest sample.
                                for (int i = samples.size() - 1; i >= samples.size() - 30; i--) {
                                    list.add(samples.get(i));
                                }

                                // count peaks and track the largest distance between them
                                int lastPeak = -1;
                                int index = 0;
                                int peakCount = 0;
                                int maxGap = 0;
                                while (true) {
                                    // middle runs from 1 to 28, so each interior point is compared
                                    // with both neighbours; the ends are never peaks.
                                    int middle = index + 1;
                                    if (middle >= list.size() - 1) {
                                        break;
                                    }
                                    double value = (Double) list.get(middle);
                                    double riseFromPrevious = value - (Double) list.get(index);
                                    double dropToNext = value - (Double) list.get(index + 2);
                                    // A peak is strictly above both neighbours and at least one
                                    // side differs by 5% of its value or more: 100, 110, 108 is a
                                    // peak (10/110 is about 9%), while 100, 102, 101 is not (about
                                    // 2% and 1%).
                                    if (!(riseFromPrevious <= 0.0) && !(dropToNext <= 0.0)
                                            && (!(riseFromPrevious / value < 0.05) || !(dropToNext / value < 0.05))) {
                                        peakCount++;
                                        if (lastPeak == -1) {
                                            // The first peak's gap is measured from the start of
                                            // the list, so a first peak at index 12 sets maxGap to
                                            // 12.
                                            maxGap = middle;
                                        } else {
                                            // Later gaps are the distance between consecutive
                                            // peaks; only the largest is kept.
                                            int gap = middle - lastPeak;
                                            if (gap > maxGap) {
                                                maxGap = gap;
                                            }
                                        }
                                        lastPeak = middle;
                                    }
                                    index = middle;
                                }

                                // With no peaks, or more than 10 samples per peak on average, the
                                // averaging window stays 10.
                                double windowSize = 10.0;
                                evaluation:
                                {
                                    if (peakCount != 0) {
                                        // ceil(30 / peakCount) is the mean spacing of peaks: 2
                                        // peaks give 15 (window stays 10), 5 give 6 (window 6), 8
                                        // give 4 (window 4), 10 give 3.
                                        double ceil = Math.ceil(30.0 / peakCount);
                                        if (ceil < 4.0) {
                                            if (maxGap < 10) {
                                                // Below 4 samples per peak with every gap under 10,
                                                // the samples count as too noisy: no result is
                                                // computed, the estimator stays unstable, and the
                                                // next tick tries again.
                                                break evaluation;
                                            }
                                        } else {
                                            if (!(ceil > 10.0)) {
                                                windowSize = ceil;
                                            }
                                            if (windowSize < 4.0) {
                                                windowSize = 4.0;
                                            }
                                        }
                                    }

                                    // slide a moving average until 10 averages stay close to a reference
                                    int window = (int) windowSize;
                                    // start is the first index of the current window in the moving
                                    // average.
                                    int start = 0;
                                    int stableCount = 0;
                                    double reference = 0.0;
                                    double previous = 0.0;
                                    double trend = 0.0;
                                    double sum = 0.0;
                                    double result;
                                    while (true) {
                                        // end is exclusive and the loop stops once it reaches 30,
                                        // so with a window of 10 the starts run 0 to 19 and the
                                        // last window covers indexes 19 to 28.
                                        int end = start + window;
                                        if (end >= list.size()) {
                                            // A result of 0 means no run of 10 close averages was
                                            // found, and the estimator is left unchanged.
                                            result = 0.0;
                                            break;
                                        }
                                        double total = 0.0;
                                        for (int i = start; i < end; i++) {
                                            total = (Double) list.get(i) + total;
                                        }
                                        double average = total / window;
                                        // reference 0 means no run is in progress: this average
                                        // starts one and becomes the value later averages are
                                        // compared with.
                                        if (reference == 0.0) {
                                            start++;
                                            trend = 0.0;
                                            reference = average;
                                            previous = average;
                                            sum = average;
                                            stableCount = 1;
                                            continue;
                                        }
                                        // trend sums the relative change between consecutive
                                        // averages, so slow drift builds up even when each average
                                        // stays within 15% of the reference.
                                        if (previous != 0.0) {
                                            trend += (average - previous) / previous;
                                        }
                                        boolean restart;
                                        // An average within 15% of the run's reference extends the
                                        // run; 1000 as reference accepts 850 to 1150.
                                        if (Math.abs((average - reference) / reference) <= 0.15) {
                                            sum += average;
                                            int nextCount = stableCount + 1;
                                            // The run needs 10 close averages, counting the one
                                            // that started it.
                                            if (nextCount < 10) {
                                                stableCount = nextCount;
                                                restart = false;
                                            } else {
                                                // At the 10th close average the run is accepted only
                                                // if the summed drift is within about 5%; the result
                                                // is the mean of those 10 averages.
                                                if (Math.abs(trend) <= 0.049999999999999996) {
                                                    result = sum / nextCount;
                                                    break;
                                                }
                                                stableCount = nextCount;
                                                restart = true;
                                            }
                                        } else {
                                            // An average more than 15% off the reference ends the
                                            // run; the next window starts a new one.
                                            restart = true;
                                        }
                                        if (restart) {
                                            reference = 0.0;
                                            trend = 0.0;
                                            sum = 0.0;
                                            stableCount = 0;
                                        }
                                        start++;
                                        previous = average;
                                    }

                                    // The result counts only when a listener is set; it is stored
                                    // in the static TrafficCounter.stableSpeed, which is shared by
                                    // every sampler, and without a listener the evaluation repeats
                                    // on the next tick.
                                    if (result > 0.0 && estimator.listener != null) {
                                        estimator.stable = true;
                                        TrafficCounter.stableSpeed = result;
                                    }
                                }
                            }
                        }
                    }
                }

                // Samples again after 50 ms while the sampler is running.
                if (sampler.running) {
                    Handler handler = sampler.handler;
                    // Nothing is posted once the handler's looper thread has died, which ends the
                    // sampling loop.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.postDelayed(this, 50L);
                    }
                }
                return;
            }
            case 14: {
                // first holds the NetworkDetector and second the NetworkChangedBroadcaster, which
                // may be null.
                MultiHolder watcher = (MultiHolder) target;
                NetworkDetector detector = (NetworkDetector) watcher.first;
                NetworkInfo networkInfo;
                ConnectivityManager connectivityManager;
                // Network info is read only with the network-state permission and a connectivity
                // service; otherwise it is null.
                if (detector.permissionCheck.isNetworkStateGranted()
                        && (connectivityManager = detector.connectivityService) != null) {
                    networkInfo = connectivityManager.getActiveNetworkInfo();
                } else {
                    Logger.log("NetworkDetector", "getNetworkInfo: Manifest.permission.ACCESS_NETWORK_STATE NOT GRANTED");
                    networkInfo = null;
                }
                NetworkType currentType;
                // No network info becomes type (-1, -1), so having no network is compared like any
                // other type.
                if (networkInfo == null) {
                    currentType = new NetworkType(-1, -1);
                } else {
                    currentType = new NetworkType(networkInfo.getType(), networkInfo.getSubtype());
                }
                NetworkChangedBroadcaster broadcaster = (NetworkChangedBroadcaster) watcher.second;
                // The starting type is announced once through broadcast(); later changes go
                // through onNetworkChanged() instead.
                if (broadcaster != null) {
                    Logger.log("OnNetworkChangedListene", "onNetworkDetected() called with: networkType = [" + currentType + "]");
                    broadcaster.broadcast("NETWORK_DETECTED", currentType);
                }

                // Polls every 300 ms until this thread is interrupted.
                while (!Thread.currentThread().isInterrupted()) {
                    // first and second are read again each pass, so a replaced detector or
                    // broadcaster is picked up.
                    NetworkDetector detector2 = (NetworkDetector) watcher.first;
                    NetworkInfo networkInfo2;
                    ConnectivityManager connectivityManager2;
                    if (detector2.permissionCheck.isNetworkStateGranted()
                            && (connectivityManager2 = detector2.connectivityService) != null) {
                        networkInfo2 = connectivityManager2.getActiveNetworkInfo();
                    } else {
                        Logger.log("NetworkDetector", "getNetworkInfo: Manifest.permission.ACCESS_NETWORK_STATE NOT GRANTED");
                        networkInfo2 = null;
                    }
                    NetworkType latestType;
                    if (networkInfo2 == null) {
                        latestType = new NetworkType(-1, -1);
                    } else {
                        latestType = new NetworkType(networkInfo2.getType(), networkInfo2.getSubtype());
                    }
                    // A change in type or subtype is reported once, then becomes the new current
                    // type, so the same change is not reported again.
                    if (currentType.type != latestType.type || currentType.subtype != latestType.subtype) {
                        NetworkChangedBroadcaster broadcaster2 = (NetworkChangedBroadcaster) watcher.second;
                        if (broadcaster2 != null) {
                            broadcaster2.onNetworkChanged(latestType);
                        }
                        currentType = latestType;
                    }
                    StringUtils.sleep(300L);
                }
                return;
            }
            case 15: {
                ContinuousTrafficStatsDetector statsDetector = (ContinuousTrafficStatsDetector) target;
                // The baseline taken before the loop makes each sample cumulative since start, not
                // the traffic of one interval.
                TrafficSnapshot initial = statsDetector.reader.read();
                while (!Thread.currentThread().isInterrupted()) {
                    TrafficSnapshot current = statsDetector.reader.read();
                    long downloaded = current.downloaded - initial.downloaded;
                    long uploaded = current.uploaded - initial.uploaded;
                    TrafficSnapshot delta = new TrafficSnapshot(downloaded, uploaded);
                    // Byte counts are divided by 1048576 to log mebibytes with two decimals, using
                    // Locale.US.
                    Logger.log("ContinuousTrafficStatsDetector", String.format(Locale.US, "[DOWNLOAD] %.02f MB - [UPLOAD] %.02f MB", downloaded / 1048576.0D, uploaded / 1048576.0D));
                    // The holder's test must be a LatencyController, whose start time sets each
                    // sample's elapsed time.
                    LatencyController controller = (LatencyController) statsDetector.holder.test;
                    long elapsed = SystemClock.uptimeMillis() - controller.startUptime;
                    // Appends while holding the list's own lock, so code that synchronizes on the
                    // same list never sees a partly added sample.
                    synchronized (controller.trafficSamples) {
                        ArrayList trafficSamples = controller.trafficSamples;
                        TrafficSample sample = new TrafficSample();
                        sample.snapshot = delta;
                        sample.elapsed = elapsed;
                        trafficSamples.add(sample);
                    }
                    // Takes a sample about every 30 ms.
                    StringUtils.sleep(30L);
                }
                return;
            }
            case 16: {
                Logger.log("DownloadTest", "[DOWNLOAD] ****** STARTED");
                // The tag carries this thread's name into each event this thread fires.
                Tag[] tags = {new Tag("THREAD_NAME", Thread.currentThread().getName())};
                DownloadTest test = (DownloadTest) target;
                HttpURLConnection connection = null;
                BufferedInputStream stream = null;
                try {
                    // The thread is registered before waiting on the barrier; the finally block
                    // unregisters it on every path.
                    test.threadRegistry.register(Thread.currentThread());
                    test.startBarrier.await();
                    test.fireEvent("THREAD_STARTED", tags);
                    connection = test.connectionFactory.open();
                    BaseSpeedTest base = test;
                    // getAndSet lets only the first thread to get here set startTime, even when
                    // several threads share the test.
                    if (!base.started.getAndSet(true)) {
                        base.startTime = SystemClock.elapsedRealtime();
                    }
                    // Only connects the factory's connection; the bytes below come from a second
                    // stream opened on the server URL, and this connection is disconnected in the
                    // finally block.
                    connection.connect();
                    // Reads in 8 KB chunks.
                    byte[] buffer = new byte[8192];
                    URL url = new URL(test.connectionFactory.server.url);
                    stream = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url));
                    // the first chunk is read but not counted
                    stream.read(buffer);
                    // The loop ends on interrupt, end of stream, the stopped flag, a timeout or
                    // the byte threshold.
                    while (!Thread.currentThread().isInterrupted()) {
                        int read = stream.read(buffer);
                        if (read == -1 || test.stopped) {
                            break;
                        }
                        // On timeout the measurement and progress stop and finishTask is scheduled
                        // on the timer at once; a timer that no longer accepts tasks throws
                        // IllegalStateException, which is only logged.
                        if (test.hasTimedOut(2)) {
                            BaseSpeedTest finishing = test;
                            finishing.finishMeasurement();
                            finishing.stopProgress();
                            try {
                                Timer timer = finishing.timer;
                                timer.schedule(finishing.finishTask, 0L);
                            } catch (IllegalStateException e) {
                                Logger.error("BaseSpeedTest", e);
                            }
                            break;
                        }
                        // A chunk is counted only after the timeout check, so the chunk read when
                        // the timeout hits is left out.
                        DownloadTest.addBytes(test, read);
                        // On the threshold the flag and event are set here, but complete(2) waits
                        // until after the cleanup below.
                        if (test.isThresholdReached(2)) {
                            Logger.log("DownloadTest", "> download threshold reached: " + test.transferredBytes);
                            test.thresholdReached.set(true);
                            test.fireEvent("DOWNLOAD_THRESHOLD_REACHED", tags);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Every exception, including an interrupted or broken barrier, goes to the
                    // listener with the time since testStartTime.
                    Logger.errorWithMessage("DownloadTest", "Problem in DownloadTest.getTestRunnable(): ", e);
                    test.listener.onError(e, SystemClock.elapsedRealtime() - test.testStartTime);
                } finally {
                    // Cleanup runs on success, break and exception alike: unregister, close the
                    // stream, disconnect, then onThreadFinished().
                    test.threadRegistry.unregister(Thread.currentThread());
                    StringUtils.closeQuietly(stream);
                    if (connection != null) {
                        connection.disconnect();
                    }
                    test.onThreadFinished();
                }

                // Logged and fired even after an error, since the catch block does not return.
                Logger.log("DownloadTest", "[DOWNLOAD] ****** FINISHED");
                test.fireEvent("THREAD_FINISHED", tags);
                // The flag lives on the test rather than on this thread, so completion follows
                // whenever it was set.
                if (test.thresholdReached.get()) {
                    test.complete(2);
                }
                return;
            }
            case 17: {
                // Shows the in-app message in its own window over the activity.
                DisplayTask task = (DisplayTask) target;
                FiamWindowManager fiamWindowManager = task.display.windowManager;
                fiam.BindingWrapper activeBinding = fiamWindowManager.activeBinding;
                // A shown active binding blocks the new one; a null active binding counts as
                // nothing shown.
                boolean alreadyShown = activeBinding == null ? false : activeBinding.l().isShown();
                fiam.BindingWrapper binding = task.binding;
                if (alreadyShown) {
                    FiamLog.log("Fiam already active. Cannot show new Fiam.");
                } else {
                    Activity activity = task.activity;
                    // A finishing or destroyed activity gets no window.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        LayoutConfig config = binding.h();
                        // Width, height and flags come from the binding's layout config.
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(config.windowWidth.intValue(),
                                config.windowHeight.intValue(), 1003, config.windowFlags.intValue(), -3);
                        Rect insets = FiamWindowManager.getInsets(activity);
                        // 0x30 masks the vertical gravity bits and 48 is top gravity, so a
                        // top-anchored window is moved down by the top inset.
                        if ((config.viewWindowGravity.intValue() & 0x30) == 48) {
                            layoutParams.y = insets.top;
                        }

                        // The system window animation is turned off; the animation below is driven
                        // by hand instead.
                        layoutParams.dimAmount = 0.3F;
                        layoutParams.gravity = config.viewWindowGravity;
                        layoutParams.windowAnimations = 0;
                        WindowManager windowManager = (WindowManager) activity.getSystemService("window");
                        windowManager.addView(binding.l(), layoutParams);
                        Rect updatedInsets = FiamWindowManager.getInsets(activity);
                        FiamLog.logPair("Inset (top, bottom)", updatedInsets.top, updatedInsets.bottom);
                        FiamLog.logPair("Inset (left, right)", updatedInsets.left, updatedInsets.right);
                        // Only dismissible bindings get swipe handling: a full-width window (-1,
                        // match parent) gets the plain swipe listener, any other width gets the
                        // resizing listener, which is given the layout params and window manager.
                        if (binding instanceof DismissibleBinding) {
                            ActionDispatch dismissAction = new ActionDispatch(binding, 12);
                            SwipeDismissTouchListener touchListener = config.windowWidth.intValue() == -1
                                    ? new SwipeDismissTouchListener(binding.i(), dismissAction)
                                    : new ResizingSwipeTouchListener(binding.i(), dismissAction, layoutParams, windowManager, binding);
                            binding.i().setOnTouchListener(touchListener);
                        }

                        // Recorded as active only after addView, so later displays see it through
                        // the check above.
                        fiamWindowManager.activeBinding = binding;
                    } else {
                        FiamLog.log("Activity is finishing or does not have valid window token. Cannot show FIAM.");
                    }
                }

                // Depends only on the config's animate flag, so it runs whether or not a window
                // was added above.
                if (binding.h().animate) {
                    MessageDisplay display = task.display;
                    View view = binding.l();
                    // The view starts transparent and is moved up by its measured height over 1
                    // ms; the end listener takes it from there.
                    view.setAlpha(0.0F);
                    view.measure(-2, -2);
                    Point point = new Point(0, view.getMeasuredHeight() * -1);
                    view.animate().translationX(point.x).translationY(point.y).setDuration(1L)
                            .setListener(new AnimationEndAction(3, view, display.callbacks));
                }
                return;
            }
            case 18: {
                RequestTask requestTask = (RequestTask) target;
                try {
                    // Any Throwable from the request, errors included, goes to onError instead of
                    // reaching the caller.
                    Trace.startTask();
                    requestTask.requester.request();
                } catch (Throwable t) {
                    requestTask.onError(t);
                }
                return;
            }
            // Starts the holder's stream on the thread running this task.
            case 19:
                ((StreamStarter) target).stream.start();
                return;
            // Signals readiness to the holder's listener.
            case 20:
                ((ReadyNotifier) target).listener.onReady();
                return;
            case 21: {
                Subchannel subchannel = (Subchannel) ((SubchannelAction) target).receiver;
                // The active transport is kept before both fields are cleared, so the subchannel
                // no longer refers to it when it is shut down with an UNAVAILABLE status.
                ClientTransport closingTransport = subchannel.activeTransport;
                subchannel.pendingTransport = null;
                subchannel.activeTransport = null;
                closingTransport.shutdown(CallStatus.unavailable.withDescription("InternalSubchannel closed transport due to address change"));
                return;
            }
            // Asks the held channel to leave idle mode.
            case 22:
                ((ChannelImpl) ((ChannelHolder) target).channel).exitIdleMode();
                return;
            case 23: {
                ChannelImpl channel = (ChannelImpl) target;
                // Does nothing when activeHelper is null.
                if (channel.activeHelper != null) {
                    // Resources are released and the delayed transport reprocessed with null
                    // before the state turns IDLE.
                    channel.releaseResources(true);
                    DelayedTransport delayedTransport = channel.delayedTransport;
                    delayedTransport.reprocess(null);
                    channel.channelLogger.log(2, "Entering IDLE state");
                    channel.stateManager.setState(ChannelState.IDLE);
                    // If the channel marker or the delayed transport is still marked in use, the
                    // channel leaves idle mode straight away.
                    Object[] inUseCandidates = {channel.inUseMarker, delayedTransport};
                    InUseTracker tracker = channel.inUseTracker;
                    for (int i = 0; i < 2; i++) {
                        if (tracker.inUseObjects.contains(inUseCandidates[i])) {
                            channel.exitIdleMode();
                            return;
                        }
                    }
                }
                return;
            }
            case 24: {
                ChannelImpl channel = ((ChannelShutdownTask) target).channel;
                // Queued work in the sync context is drained before a connection is requested, and
                // only when the balancer is active.
                channel.syncContext.drain();
                if (channel.balancerActive) {
                    channel.balancer.requestConnection();
                }
                return;
            }
            // Asks the task's channel to leave idle mode.
            case 25:
                ((IdleExitTask) target).channel.exitIdleMode();
                return;
            case 26: {
                // Removes a finished pending call and, when it was the last one, lets a requested
                // shutdown proceed.
                PendingCall pendingCall = (PendingCall) target;
                Collection pendingCalls = pendingCall.owner.channel.pendingCalls;
                if (pendingCalls != null) {
                    pendingCalls.remove(pendingCall);
                    // With no pending calls left, the channel marker is cleared as in use and the
                    // collection is set to null, so a later run of this job skips at the null
                    // check.
                    if (pendingCall.owner.channel.pendingCalls.isEmpty()) {
                        ChannelImpl channel = pendingCall.owner.channel;
                        channel.inUseTracker.updateObjectInUse(channel.inUseMarker, false);
                        ChannelImpl ownerChannel = pendingCall.owner.channel;
                        ownerChannel.pendingCalls = null;
                        // Shutdown continues only if it was already requested.
                        if (ownerChannel.shutdownFlag.get()) {
                            MultiHolder callTracker = pendingCall.owner.channel.callTracker;
                            CallStatus status = ChannelImpl.delayedShutdownStatus;
                            boolean empty;
                            synchronized (callTracker.first) {
                                // Only the first caller records the status; if one is already
                                // stored this job ends here.
                                if (callTracker.third != null) {
                                    return;
                                }
                                callTracker.third = status;
                                empty = ((HashSet) callTracker.second).isEmpty();
                            }
                            // The delayed transport is shut down only when the tracker's set is
                            // empty; the check is taken inside the lock but acted on after it.
                            if (empty) {
                                ((ChannelImpl) callTracker.fourth).delayedTransport.shutdown(status);
                            }
                        }
                    }
                }
                return;
            }
            // Runs the subchannel shutdown helper.
            case 27:
                shutdownSubchannel();
                return;
            // Fires the scheduled handle's delegate.
            case 28:
                fireScheduled();
                return;
            default: {
                CallAttempt attempt = (CallAttempt) target;
                // A cancelled attempt is skipped, so its listener never hears onReady.
                if (!attempt.cancelled) {
                    attempt.listener.onReady();
                }
                return;
            }
        }
    }
}
