package shared;

import android.net.ConnectivityManager;

import ui.ActionDispatch;

/**
 * What the network-type poller reads: the permission check and the connectivity service.
 */
public final class NetworkDetector {
    public final ActionDispatch permissionCheck;
    public final ConnectivityManager connectivityService;

    public NetworkDetector(ActionDispatch permissionCheck, ConnectivityManager connectivityService) {
        this.permissionCheck = permissionCheck;
        this.connectivityService = connectivityService;
    }
}
