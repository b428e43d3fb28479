// Stand-in for Firebase In-App Messaging display's banner binding (not served): a message binding
// that the user can swipe away.
package bindings;

import android.view.View;

import fiam.BindingWrapper;

import fiamui.LayoutConfig;

public final class DismissibleBinding extends BindingWrapper {

    public DismissibleBinding(LayoutConfig config, View rootView, View dialogView) {
        super(config, rootView, dialogView);
    }
}
