package layout;

import android.view.View;

/**
 * Waits until each of the views is laid out, then runs the callback once (DispatchTask 2).
 */
public final class ViewsLaidOutWaiter {
    public final View[] views;
    public int remaining;
    public Runnable callback;

    public ViewsLaidOutWaiter(Runnable callback, View... views) {
        this.callback = callback;
        this.views = views;
        remaining = views.length;
    }
}
