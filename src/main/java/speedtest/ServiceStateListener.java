/*
 * Receives telephony callbacks and writes each new service state and display info straight onto
 * its detector, replacing the previous value, so the detector keeps only the latest of each.
 */
package speedtest;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyDisplayInfo;

/**
 * Stores each service state and display info change on its detector.
 */
public final class ServiceStateListener extends PhoneStateListener {
    public final ServiceStateDetector detector;

    public ServiceStateListener(ServiceStateDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        detector.serviceState = serviceState;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        detector.displayInfo = displayInfo;
    }
}
