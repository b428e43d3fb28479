/*
 * Holds the latest mobile service state and display info, written by a ServiceStateListener on
 * this detector's volatile fields. start creates a dedicated handler thread and posts
 * ServiceStateTask kind 0 to it; stop posts kind 1 to the same handler. So start must run before
 * stop.
 */
package speedtest;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

/**
 * Keeps the latest mobile service state (and display info, where allowed), listening on its own
 * handler thread from start until stop.
 */
public final class ServiceStateDetector {
    public final TelephonyManager telephonyManager;
    public final config.FeatureConfig featureConfig;
    public final config.RemoteSettings remoteSettings;
    public final PermissionState permissionState;
    public PhoneStateListener phoneStateListener;
    public HandlerThread handlerThread;
    public Handler handler;
    /**
     * Volatile, because these are written from the listener's callbacks and read from other
     * threads, which must see the latest value.
     */
    public volatile ServiceState serviceState;
    public volatile TelephonyDisplayInfo displayInfo;

    public ServiceStateDetector(Context context, config.FeatureConfig featureConfig, config.RemoteSettings remoteSettings) {
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.featureConfig = featureConfig;
        this.remoteSettings = remoteSettings;
        this.permissionState = new PermissionState(context, Manifest.permission.READ_PHONE_STATE);
    }

    public void start() {
        // A new thread and handler are made on each start, and tasks posted to the handler run one
        // at a time on that thread.
        handlerThread = new HandlerThread("ServiceStateDetector");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        handler.post(new ServiceStateTask(this, telephonyManager, 0));
    }

    public void stop() {
        // handler is null until start has run, so calling stop first throws NullPointerException.
        handler.post(new ServiceStateTask(this, telephonyManager, 1));
    }
}
