// Stand-in for Firebase In-App Messaging display's window manager (not served): the binding shown
// now, and the insets of an activity's window.
package fiamui;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import fiam.BindingWrapper;

public final class FiamWindowManager {
    public BindingWrapper activeBinding;

    /**
     * What the system bars take from each side of the screen.
     */
    public static Rect getInsets(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Rect(frame.left, frame.top, Math.max(0, metrics.widthPixels - frame.right), Math.max(0, metrics.heightPixels - frame.bottom));
    }
}
