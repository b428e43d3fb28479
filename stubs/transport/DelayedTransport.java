// Part of a small replacement for gRPC-java's transport internals: the transport that holds a
// channel's streams until a picker can place them; shutting it down fails them with the status.
package transport;

import java.util.ArrayList;
import java.util.List;

import rpc.CallStatus;

public final class DelayedTransport {
    public final List<CallAttempt> pendingStreams = new ArrayList<>();
    public Object picker;
    public CallStatus shutdownStatus;

    public void newStream(CallAttempt attempt) {
        CallStatus status;
        synchronized (this) {
            status = shutdownStatus;
            if (status == null) {
                pendingStreams.add(attempt);
                return;
            }
        }
        attempt.cancel(status);
    }

    /**
     * Takes the picker the pending streams wait for; null (entering idle) leaves them waiting.
     */
    public synchronized void reprocess(Object picker) {
        this.picker = picker;
    }

    public void shutdown(CallStatus status) {
        List<CallAttempt> failed;
        synchronized (this) {
            if (shutdownStatus != null) {
                return;
            }
            shutdownStatus = status;
            failed = new ArrayList<>(pendingStreams);
            pendingStreams.clear();
        }
        for (CallAttempt attempt : failed) {
            attempt.cancel(status);
        }
    }
}
