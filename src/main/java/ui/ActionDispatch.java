package ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.WindowManager;

/**
 * An action on its target, chosen by kind: the network-state permission check on a Context, and
 * (kind 12) the dismissal of an in-app message binding's window.
 */
public final class ActionDispatch {
    public final Object target;
    public final int kind;

    public ActionDispatch(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public boolean isNetworkStateGranted() {
        return ((Context) target).checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Removes the binding's root view from its window.
     */
    public void onDismiss() {
        View root = ((fiam.BindingWrapper) target).l();
        ((WindowManager) root.getContext().getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(root);
    }
}
