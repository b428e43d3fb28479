// Stand-in for WorkManager's work to be scheduled (androidx.work.impl.model), under the name the
// code uses: the id of a WorkSpec.
package workmodel;

public class WorkSpecRequest {
    public final String workSpecId;

    public WorkSpecRequest(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
