// Stand-in for Firebase In-App Messaging display's banner binding (not served): a message binding
// that the user can swipe away.
package bindings;

import android.view.View;

import androidx.work.H_2;

import fiamui.LayoutConfig;

public final class DismissibleBinding extends H_2 {

    public DismissibleBinding(LayoutConfig config, View rootView, View dialogView) {
        super(config, rootView, dialogView);
    }

    @Override
    protected String parse(String page) {
        return null;
    }
}
