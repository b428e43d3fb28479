package app.ads;

/** Restarts the manager's exhausted queue: back to idle, then a fresh load from the first network. */
public final class AppOpenRetryTask implements Runnable {
    public final AppOpenAdManager manager;
    public final int kind;

    public AppOpenRetryTask(AppOpenAdManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (manager) {
            manager.status = 1;
            manager.loadIfNeeded();
        }
    }
}
