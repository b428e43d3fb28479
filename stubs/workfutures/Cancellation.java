// Stand-in for WorkManager's internal future state "cancelled" (androidx.work.impl.utils.futures),
// under the name the code uses: the value a cancelled SettableFuture holds.
package workfutures;

public final class Cancellation {
    public final boolean interrupt;

    Cancellation(boolean interrupt) {
        this.interrupt = interrupt;
    }
}
