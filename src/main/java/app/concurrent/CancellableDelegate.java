package app.concurrent;

import task.Cancellable;
import task.CancellableTask;

/**
 * A future that forwards its {@link #q} hook to the wrapped task by cancelling it.
 */
public final class CancellableDelegate extends com.google.common.util.concurrent.a_2 {

    /**
     * Declared as Cancellable, so only cancellation of the wrapped task is reachable here.
     */
    public final Cancellable delegate;

    public CancellableDelegate(CancellableTask delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void q() {
        delegate.cancel();
    }

}
