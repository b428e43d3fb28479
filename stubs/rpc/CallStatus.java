// Part of a small replacement for gRPC-java's channel internals (io.grpc keeps these members
// private): a call's status under the name the channel's tasks use, handing on to io.grpc.Status.
package rpc;

import io.grpc.Status;

public final class CallStatus {
    public static final CallStatus unavailable = new CallStatus(Status.UNAVAILABLE);
    public final Status status;

    public CallStatus(Status status) {
        this.status = status;
    }

    public CallStatus withDescription(String description) {
        return new CallStatus(status.withDescription(description));
    }

    @Override
    public String toString() {
        return status.toString();
    }
}
