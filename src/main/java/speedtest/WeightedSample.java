package speedtest;

/**
 * One bitrate sample of a WeightedPercentile: its insertion index, weight and value.
 */
public final class WeightedSample {
    public int index;
    public int weight;
    public float value;
}
