// Part of a small replacement for gRPC-java's timer internals: a scheduled task's handle; when its
// time comes, firing runs the task on the given executor (a channel's SynchronizationContext).
package transport;

import java.util.concurrent.Executor;

public final class ScheduledHandle {
    public final Scheduled delegate;

    public ScheduledHandle(Executor executor, Runnable task) {
        delegate = new Scheduled(executor, task);
    }

    public static final class Scheduled {
        private final Executor executor;
        private final Runnable task;

        Scheduled(Executor executor, Runnable task) {
            this.executor = executor;
            this.task = task;
        }

        public void fire() {
            executor.execute(task);
        }
    }
}
