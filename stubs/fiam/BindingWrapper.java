// Stand-in for Firebase In-App Messaging display's message binding (not served), which the app's
// merged code calls under a shrunk name: the window's layout config (h), the message's root view
// (l) and its dialog view (i).
package fiam;

import android.view.View;

import fiamui.LayoutConfig;

public abstract class BindingWrapper {
    public final LayoutConfig config;
    public final View rootView;
    public final View dialogView;

    protected BindingWrapper(LayoutConfig config, View rootView, View dialogView) {
        this.config = config;
        this.rootView = rootView;
        this.dialogView = dialogView;
    }

    public View l() {
        return rootView;
    }

    public LayoutConfig h() {
        return config;
    }

    public View i() {
        return dialogView;
    }
}
