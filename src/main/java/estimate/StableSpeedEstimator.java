package estimate;

import java.util.ArrayList;

/**
 * The speeds sampled so far (kilobits per second) and whether they have settled; they only settle
 * while a listener waits for the stable speed.
 */
public final class StableSpeedEstimator {
    public final ArrayList<Double> samples = new ArrayList<>();
    public volatile boolean stable;
    public volatile Object listener;

    public StableSpeedEstimator(Object listener) {
        this.listener = listener;
    }
}
