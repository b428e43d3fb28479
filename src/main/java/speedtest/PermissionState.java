/*
 * Checks whether the app holds one runtime permission by comparing checkSelfPermission with
 * PERMISSION_GRANTED on every call to isGranted, so the answer follows grants and revocations.
 */
package speedtest;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the app holds one runtime permission.
 */
public final class PermissionState {
    public final Context context;
    public final String permission;

    public PermissionState(Context context, String permission) {
        this.context = context;
        this.permission = permission;
    }

    public boolean isGranted() {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
