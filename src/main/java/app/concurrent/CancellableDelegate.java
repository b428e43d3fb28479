package app.concurrent;

import com.google.common.util.concurrent.AbstractFuture;

import task.Cancellable;
import task.CancellableTask;

/**
 * A future that forwards its {@link #afterDone} hook to the wrapped task by cancelling it.
 */
public final class CancellableDelegate extends AbstractFuture<Object> {

    /**
     * Declared as Cancellable, so only cancellation of the wrapped task is reachable here.
     */
    public final Cancellable delegate;

    public CancellableDelegate(CancellableTask delegate) {
        this.delegate = delegate;
    }

    @Override
    protected final void afterDone() {
        delegate.cancel();
    }

}
