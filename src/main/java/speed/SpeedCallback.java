package speed;

import estimate.StableSpeedEstimator;

/**
 * Where a throughput sampler's speeds go: the stable-speed estimator.
 */
public final class SpeedCallback {
    public final StableSpeedEstimator estimator;

    public SpeedCallback(StableSpeedEstimator estimator) {
        this.estimator = estimator;
    }
}
