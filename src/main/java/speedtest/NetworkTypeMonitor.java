/*
 * Tracks the device's network type through ExoPlayer's shared NetworkTypeObserver and passes each
 * change on to bandwidth meter listeners held by weak references. The constructor reads the
 * observer's current type before registering, so networkType has a value before the first
 * callback. Each callback stores the new type under lock and then notifies the listeners.
 */
package speedtest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's network type (ExoPlayer's C.NETWORK_TYPE_* values) as ExoPlayer's
 * NetworkTypeObserver reports it, handed on to the weakly held bandwidth meter listeners.
 */
public class NetworkTypeMonitor implements com.google.android.exoplayer2.util.NetworkTypeObserver.Listener {
    public final Object lock = new Object();
    public int networkType;
    public final CopyOnWriteArrayList<WeakReference<BandwidthMeterListener>> listeners = new CopyOnWriteArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NetworkTypeMonitor(Context context) {
        com.google.android.exoplayer2.util.NetworkTypeObserver observer = com.google.android.exoplayer2.util.NetworkTypeObserver.getInstance(context);
        networkType = observer.getNetworkType();
        observer.register(this);
    }

    @Override
    public void onNetworkTypeChanged(int type) {
        synchronized (lock) {
            networkType = type;
        }
        // The copy-on-write list is walked over a snapshot, so adding or removing listeners
        // meanwhile cannot break the loop; cleared references are skipped but stay in the list.
        for (WeakReference<BandwidthMeterListener> reference : listeners) {
            BandwidthMeterListener listener = reference.get();
            if (listener != null) {
                listener.onNetworkTypeChanged(type);
            }
        }
    }
}
