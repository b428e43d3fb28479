package concurrent;

/**
 * A handle on a running loop: the runnable and the thread that runs it, which stop() interrupts.
 */
public final class RunnableHandle {
    public final Runnable runnable;
    public final Thread thread = Thread.currentThread();

    public RunnableHandle(Runnable runnable) {
        this.runnable = runnable;
    }

    public void stop() {
        thread.interrupt();
    }
}
