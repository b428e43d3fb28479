// Part of a small replacement for gRPC-java's call internals: the task that asks a call for its
// next message; an error in asking cancels the call with the error's status.
package transport;

import calls.ObserverCall;
import io.grpc.Status;
import rpc.CallStatus;

public final class RequestTask implements ObserverCall {
    public final CallAttempt requester;

    public RequestTask(CallAttempt requester) {
        this.requester = requester;
    }

    @Override
    public void onError(Throwable error) {
        requester.cancel(new CallStatus(Status.fromThrowable(error)));
    }
}
