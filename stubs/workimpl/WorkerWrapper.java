// Stand-in for WorkManager's internal WorkerWrapper (androidx.work.impl), under the name and with
// the fields the code uses: it runs one served ListenableWorker for its WorkSpec; future holds the
// worker's result, and finish() ends the run with the result collected.
package workimpl;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;

public class WorkerWrapper {
    public static final String TAG = Logger.tagWithPrefix("WorkerWrapper");

    public final WorkSpec workSpec;
    public final ListenableWorker worker;
    public final SettableFuture<ListenableWorker.Result> future = SettableFuture.create();
    public ListenableWorker.Result result = ListenableWorker.Result.failure();
    public volatile boolean finished;

    public WorkerWrapper(WorkSpec workSpec, ListenableWorker worker) {
        this.workSpec = workSpec;
        this.worker = worker;
    }

    public void finish() {
        finished = true;
        Logger.get().debug(TAG, "Finished " + workSpec.id + " with " + result);
    }
}
