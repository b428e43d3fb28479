// Stand-in for WorkManager's delayed-work scheduler (androidx.work.impl.background), under the
// name the code uses: work whose delay is up is stored in database, the scheduled work.
package workscheduler;

import androidx.work.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import workmodel.WorkSpecRequest;

public class Scheduler {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    public static class ScheduledWork {
        public final List<WorkSpecRequest> rows = new CopyOnWriteArrayList<>();

        public void insert(WorkSpecRequest request) {
            rows.add(request);
        }
    }

    public final ScheduledWork database = new ScheduledWork();
}
