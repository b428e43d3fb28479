package tasks;

import speedtest.BandwidthMeterListener;
import speedtest.NetworkTypeMonitor;

/**
 * Work posted to a handler, chosen by kind. Kind 13 gives a bandwidth meter's listener the
 * monitor's current network type.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                NetworkTypeMonitor monitor = (NetworkTypeMonitor) first;
                int networkType;
                synchronized (monitor.lock) {
                    networkType = monitor.networkType;
                }
                ((BandwidthMeterListener) second).onNetworkTypeChanged(networkType);
                break;
            }
        }
    }
}
