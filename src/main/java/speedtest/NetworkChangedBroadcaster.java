package speedtest;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import common.NetworkType;

/**
 * Tells the app about the network type as local broadcasts: the action, with the type and
 * subtype as extras.
 */
public final class NetworkChangedBroadcaster {
    public final Context context;

    public NetworkChangedBroadcaster(Context context) {
        this.context = context;
    }

    public void broadcast(String action, NetworkType networkType) {
        Intent intent = new Intent(action).putExtra("type", networkType.type).putExtra("subtype", networkType.subtype);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void onNetworkChanged(NetworkType networkType) {
        broadcast("NETWORK_CHANGED", networkType);
    }
}
