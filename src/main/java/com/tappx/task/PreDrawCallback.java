package com.tappx.task;

import android.view.View;
import android.view.ViewTreeObserver;

import layout.ViewsLaidOutWaiter;

/**
 * Counts a view that was not laid out yet once it is about to be drawn, for the waiter of the
 * task (DispatchTask 2); the last one runs the waiter's callback.
 */
public final class PreDrawCallback implements ViewTreeObserver.OnPreDrawListener {
    public final DispatchTask task;
    public final View view;

    public PreDrawCallback(DispatchTask task, View view) {
        this.task = task;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ViewsLaidOutWaiter waiter = (ViewsLaidOutWaiter) task.target;
        if (--waiter.remaining == 0 && waiter.callback != null) {
            waiter.callback.run();
            waiter.callback = null;
        }
        return true;
    }
}
