/*
 * Estimates network bitrate from transfer callbacks. onTransferStart opens a shared timing window,
 * onBytesTransferred adds bytes, and onTransferEnd turns the bytes and time since the last sample
 * into a bits-per-second sample. Each sample is weighted by the square root of its bytes and kept
 * in a sliding weighted window capped at maxWeight. Once enough time or data has built up, the
 * weighted median of that window becomes the estimate, and each sample is sent to the event
 * dispatcher. Until then the estimate comes from the per-network-type map passed to the
 * constructor.
 */
package speedtest;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Clock;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BandwidthMeter implements upstream.TransferObserver, upstream.BandwidthEstimator, Serializable {
    public int networkType;
    /**
     * Copied in the constructor, so later changes to the caller's map do not affect lookups. Keys
     * are Integer network types and values are Long estimates in bits per second.
     */
    public final HashMap initialBitrateEstimates;
    public final events.BandwidthEventDispatcher eventDispatcher;
    public final WeightedPercentile slidingPercentile;
    public final boolean countOnlyDataTransfers;
    public final Clock clock;
    /**
     * Number of counted transfers that have started and not yet ended. The timing window opens
     * only when this rises from 0.
     */
    public int activeTransferCount;
    /**
     * elapsedRealtime at which the current sample window began. It is set by the first start and
     * moved forward after each sample.
     */
    public long transferStartTimeMs;
    /**
     * Bytes counted since the last sample. It is reset to 0 after each sample is taken.
     */
    public long bytesTransferred;
    /**
     * These running totals gate the median. Once either reaches 2000 ms or 524288 bytes, every
     * later sample recomputes the estimate, because only additions to them appear here.
     */
    public long bytesSinceCheck;
    public long elapsedMsTotal;
    public long bitrateEstimate;
    /**
     * Last estimate handed to the event dispatcher.
     */
    public long lastBitrateEstimate;

    public BandwidthMeter(Context context, HashMap hashMap, int maxWeight, boolean countOnlyDataTransfers, NetworkTypeMonitor monitor) {
        Logger.debug("CustomDefaultBandwidthMeter", "CustomDefaultBandwidthMeterMinimal constructor");
        this.initialBitrateEstimates = new HashMap<>(hashMap);
        this.eventDispatcher = new events.BandwidthEventDispatcher(10);
        this.slidingPercentile = new WeightedPercentile(maxWeight);
        this.clock = Clock.DEFAULT;
        this.countOnlyDataTransfers = countOnlyDataTransfers;
        // With a context, monitor must be non-null. Its network type is read under its lock, so it
        // is consistent with the monitor's own updates.
        if (context != null) {
            int currentType;
            synchronized (monitor.lock) {
                currentType = monitor.networkType;
            }
            this.networkType = currentType;
            this.bitrateEstimate = getInitialBitrateEstimate(currentType);
            BandwidthMeterListener bandwidthMeterListener = new BandwidthMeterListener(this);
            CopyOnWriteArrayList listeners = monitor.listeners;
            // The list's iterator works on a snapshot, so removing cleared weak references while
            // iterating does not throw.
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                WeakReference weakReference = (WeakReference) it.next();
                if (weakReference.get() == null) {
                    listeners.remove(weakReference);
                }
            }
            // The listener is held only by weak reference in the monitor's list.
            listeners.add(new WeakReference(bandwidthMeterListener));
            monitor.mainHandler.post(new tasks.DispatchTask(13, monitor, bandwidthMeterListener));
        } else {
            // Without a context, network type 0 picks the initial estimate and no monitor listener
            // is registered.
            this.networkType = 0;
            this.bitrateEstimate = getInitialBitrateEstimate(0);
        }
    }

    @Override
    public final synchronized void onBytesTransferred(upstream.TransferSpec spec, boolean isNetwork, int byteCount) {
        // Only network transfers whose spec flags lack bit 8 are counted. Start and end use the
        // same filter, so activeTransferCount stays paired.
        if (!(isNetwork && (spec.flags & 8) != 8)) {
            return;
        }
        bytesTransferred += (long) byteCount;
    }

    @Override
    public final upstream.BandwidthEstimator getBandwidthMeter() {
        return this;
    }

    @Override
    public final synchronized void onTransferEnd(upstream.TransferSpec spec, boolean isNetwork) {
        if (!(isNetwork && (spec.flags & 8) != 8)) {
            return;
        }
        // An end without a matching counted start fails this check.
        Assertions.checkState(activeTransferCount > 0);
        // The clock is only null-checked. Time is read from SystemClock directly.
        this.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Time since the window opened or since the last sample, whichever is later. Overlapping
        // transfers share this one window.
        int elapsedMs = (int) (elapsedRealtime - this.transferStartTimeMs);
        this.elapsedMsTotal += elapsedMs;
        this.bytesSinceCheck += this.bytesTransferred;
        // With 0 elapsed ms no sample is taken. The window start and bytesTransferred are kept, so
        // those bytes join the next sample.
        if (elapsedMs > 0) {
            // For example, 1,000,000 bytes over 500 ms gives 1,000,000 × 8000 / 500 = 16,000,000
            // bits per second.
            float bitsPerSecond = (this.bytesTransferred * 8000.0f) / ((float) elapsedMs);
            WeightedPercentile percentile = this.slidingPercentile;
            // The weight grows with the square root of the bytes. For example, 1,000,000 bytes
            // weighs 1000, so bigger transfers count more, but not proportionally.
            int weight = (int) Math.sqrt(this.bytesTransferred);
            int sortOrder = percentile.currentSortOrder;
            Object samples = percentile.samples;
            // Samples must be in insertion order (sort order 1) before adding, so that index 0 in
            // the loop below is the oldest.
            if (sortOrder != 1) {
                Collections.sort((ArrayList) samples, WeightedPercentile.INDEX_COMPARATOR);
                percentile.currentSortOrder = 1;
            }
            int recycledCount = percentile.recycledSampleCount;
            // Reuses the last of up to 5 pooled sample objects when the pool is not empty.
            WeightedSample sample = recycledCount > 0 ? ((WeightedSample[]) percentile.recycledSamples)[recycledCount - 1] : new WeightedSample();
            if (recycledCount > 0) {
                percentile.recycledSampleCount = recycledCount - 1;
            }
            sample.index = percentile.nextSampleIndex;
            percentile.nextSampleIndex++;
            sample.weight = weight;
            sample.value = bitsPerSecond;
            ((ArrayList) samples).add(sample);
            percentile.totalWeight += weight;
            // drop the oldest weight until the total fits the maximum
            while (true) {
                int totalWeight = percentile.totalWeight;
                int maxWeight = percentile.maxWeight;
                if (totalWeight <= maxWeight) {
                    break;
                }
                // For example, with maxWeight 2000 and a total of 2500, an oldest weight of 300 is
                // removed, leaving 2200. A next oldest weight of 400 is then cut to 200, leaving
                // exactly 2000.
                int excessWeight = totalWeight - maxWeight;
                WeightedSample oldest = (WeightedSample) ((ArrayList) samples).get(0);
                int oldestWeight = oldest.weight;
                if (oldestWeight <= excessWeight) {
                    percentile.totalWeight -= oldestWeight;
                    ((ArrayList) samples).remove(0);
                    int recycled = percentile.recycledSampleCount;
                    // The pool holds at most 5 samples. Further evicted samples are simply
                    // dropped.
                    if (recycled < 5) {
                        percentile.recycledSampleCount = recycled + 1;
                        ((WeightedSample[]) percentile.recycledSamples)[recycled] = oldest;
                    }
                } else {
                    oldest.weight = oldestWeight - excessWeight;
                    percentile.totalWeight -= excessWeight;
                }
            }
            if (this.elapsedMsTotal >= 2000L || this.bytesSinceCheck >= 524288L) {
                WeightedPercentile medianSource = this.slidingPercentile;
                if (medianSource.currentSortOrder != 0) {
                    // Sorting by value for the median leaves the list out of index order until the
                    // next add re-sorts it.
                    Collections.sort((ArrayList) medianSource.samples, WeightedPercentile.VALUE_COMPARATOR);
                    medianSource.currentSortOrder = 0;
                }
                // For example, value-sorted weights of 100, 300 and 200 total 600, so the target
                // is 300. The running sum goes 100, then 400, which picks the second value.
                float desiredWeight = 0.5f * medianSource.totalWeight;
                ArrayList sortedSamples = (ArrayList) medianSource.samples;
                int index = 0;
                int accumulatedWeight = 0;
                float median;
                while (true) {
                    if (index >= sortedSamples.size()) {
                        // An empty list gives NaN, which casts to 0. A non-empty list falls back
                        // to the largest value.
                        median = sortedSamples.isEmpty() ? Float.NaN : ((WeightedSample) sortedSamples.get(sortedSamples.size() - 1)).value;
                        break;
                    }
                    WeightedSample candidate = (WeightedSample) sortedSamples.get(index);
                    accumulatedWeight += candidate.weight;
                    if (accumulatedWeight >= desiredWeight) {
                        median = candidate.value;
                        break;
                    }
                    index++;
                }
                this.bitrateEstimate = (long) median;
            }
            long sampleBytes = this.bytesTransferred;
            long estimate = this.bitrateEstimate;
            // Inside this branch elapsedMs is positive, so each sample sends an event.
            if (elapsedMs != 0 || sampleBytes != 0 || estimate != this.lastBitrateEstimate) {
                this.lastBitrateEstimate = estimate;
                this.eventDispatcher.notifySample(elapsedMs, sampleBytes, estimate);
            }
            // The next window starts now, so bytes from transfers still open count toward the next
            // sample.
            this.transferStartTimeMs = elapsedRealtime;
            this.bytesTransferred = 0L;
        }
        // Decremented whether or not a sample was taken.
        this.activeTransferCount--;
    }

    @Override
    public final synchronized void onTransferStart(upstream.TransferSpec spec, boolean isNetwork) {
        if (!(isNetwork && (spec.flags & 8) != 8)) {
            return;
        }
        // Only the first of overlapping transfers opens the window. Later starts join it.
        if (this.activeTransferCount == 0) {
            this.clock.getClass();
            this.transferStartTimeMs = SystemClock.elapsedRealtime();
        }
        this.activeTransferCount++;
    }

    @Override
    public final void addEventListener(Handler handler, AnalyticsCollector analyticsCollector) {
        analyticsCollector.getClass();
        events.BandwidthEventDispatcher dispatcher = this.eventDispatcher;
        dispatcher.getClass();
        // The collector is passed to removeListener before being added again with its handler, so
        // a repeat registration first goes through that removal.
        dispatcher.removeListener(analyticsCollector);
        ((CopyOnWriteArrayList) dispatcher.listeners).add(new upstream.HandlerListener(handler, analyticsCollector));
    }

    @Override
    public final void removeEventListener(AnalyticsCollector analyticsCollector) {
        this.eventDispatcher.removeListener(analyticsCollector);
    }

    /**
     * Looks up the given network type first, then key 0, then falls back to 10,000,000.
     */
    public final long getInitialBitrateEstimate(int networkType) {
        Long estimate = (Long) this.initialBitrateEstimates.get(Integer.valueOf(networkType));
        if (estimate == null) {
            estimate = (Long) this.initialBitrateEstimates.get(0);
        }
        return estimate == null ? 10000000L : estimate.longValue();
    }

    @Override
    public final synchronized long getBitrateEstimate() {
        return this.bitrateEstimate;
    }

}
