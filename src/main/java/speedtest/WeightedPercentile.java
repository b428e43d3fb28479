package speedtest;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * The sliding window of weighted samples that BandwidthMeter takes its median from. Its total
 * weight is kept at most maxWeight by dropping or shrinking the oldest samples.
 */
public final class WeightedPercentile {
    public static final Comparator<WeightedSample> INDEX_COMPARATOR = (a, b) -> Integer.compare(a.index, b.index);
    public static final Comparator<WeightedSample> VALUE_COMPARATOR = (a, b) -> Float.compare(a.value, b.value);
    public final int maxWeight;
    public final ArrayList<WeightedSample> samples = new ArrayList<>();
    public final WeightedSample[] recycledSamples = new WeightedSample[5];
    /** 0 when samples are sorted by value, 1 by index, -1 before any sort. */
    public int currentSortOrder = -1;
    public int recycledSampleCount;
    public int nextSampleIndex;
    public int totalWeight;

    public WeightedPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
    }
}
