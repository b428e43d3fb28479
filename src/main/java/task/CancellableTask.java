package task;

import java.util.concurrent.Future;

/** A submitted task that is called off by cancelling its future, interrupting it if it runs. */
public class CancellableTask implements Cancellable {
    private final Future<?> future;

    public CancellableTask(Future<?> future) {
        this.future = future;
    }

    @Override
    public void cancel() {
        future.cancel(true);
    }
}
