package speedtest;

/**
 * Moves a bandwidth meter to a new network type: the type's initial estimate stands again until
 * new transfers refresh it.
 */
public final class BandwidthMeterListener {
    public final BandwidthMeter meter;

    public BandwidthMeterListener(BandwidthMeter meter) {
        this.meter = meter;
    }

    public void onNetworkTypeChanged(int networkType) {
        BandwidthMeter meter = this.meter;
        synchronized (meter) {
            if (meter.networkType == networkType) {
                return;
            }
            meter.networkType = networkType;
            meter.bitrateEstimate = meter.getInitialBitrateEstimate(networkType);
            // The samples of the old network no longer count.
            meter.slidingPercentile.samples.clear();
            meter.slidingPercentile.totalWeight = 0;
            meter.elapsedMsTotal = 0L;
            meter.bytesSinceCheck = 0L;
        }
    }
}
