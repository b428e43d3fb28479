/*
 * Registers or removes a phone state listener for a ServiceStateDetector. Mode 0 creates a new
 * listener, stores it on the detector and starts listening with an event mask chosen from feature
 * and remote settings or permission state. Any other mode stops the detector's stored listener
 * with an empty mask and quits its handler thread.
 */
package speedtest;

import android.os.HandlerThread;
import android.telephony.TelephonyManager;

public final class ServiceStateTask implements Runnable {
    public final int mode;
    public final ServiceStateDetector serviceStateDetector;
    public final TelephonyManager telephonyManager;

    public ServiceStateTask(ServiceStateDetector serviceStateDetector, TelephonyManager telephonyManager, int mode) {
        this.mode = mode;
        this.serviceStateDetector = serviceStateDetector;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                TelephonyManager telephonyManager = this.telephonyManager;
                if (telephonyManager != null) {
                    ServiceStateDetector detector = this.serviceStateDetector;
                    // Replaces any listener stored earlier. A later stop call unregisters only
                    // this newest one.
                    detector.phoneStateListener = new ServiceStateListener(detector);
                    config.FeatureConfig featureConfig = detector.featureConfig;
                    // The wider mask is used when the setting check is on and remote display info
                    // is enabled, or when the permission check is on and the permission is
                    // granted. Otherwise only service state events (mask 1) are requested.
                    boolean settingCheckEnabled = featureConfig.isSettingCheckEnabled();
                    // 1048577 adds display info changes to the service state events
                    telephonyManager.listen(detector.phoneStateListener, (settingCheckEnabled && detector.remoteSettings.displayInfoEnabled) || (featureConfig.isPermissionCheckEnabled() && detector.permissionState.isGranted()) ? 1048577 : 1);
                } else {
                    Logger.warn("ServiceStateDetector", "TelephonyManager instance is NULL");
                }
                break;
            }
            default: {
                ServiceStateDetector detector = this.serviceStateDetector;
                TelephonyManager telephonyManager = this.telephonyManager;
                if (telephonyManager != null) {
                    // A mask of 0 stops all events for that listener.
                    telephonyManager.listen(detector.phoneStateListener, 0);
                } else {
                    Logger.warn("ServiceStateDetector", "TelephonyManager instance is NULL");
                }
                // The handler thread is quit after unregistering, and even when the
                // TelephonyManager is null.
                HandlerThread handlerThread = detector.handlerThread;
                if (handlerThread != null) {
                    handlerThread.quit();
                }
                break;
            }
        }
    }
}
