// Part of a small replacement for gRPC-java's call internals: one attempt of a call, started on the
// channel's delayed transport; the listener (the app's io.grpc.ClientCall.Listener) hears when it
// is ready and when it closes.
package transport;

import io.grpc.ClientCall;
import io.grpc.Metadata;

import rpc.CallStatus;

public final class CallAttempt {
    public final DelayedTransport transport;
    public final ClientCall.Listener<Object> listener;
    public volatile boolean cancelled;
    public volatile boolean started;
    public int requested;

    public CallAttempt(DelayedTransport transport, ClientCall.Listener<Object> listener) {
        this.transport = transport;
        this.listener = listener;
    }

    public void start() {
        started = true;
        transport.newStream(this);
    }

    /**
     * Asks for one more message.
     */
    public void request() {
        if (!started) {
            throw new IllegalStateException("request before start");
        }
        requested++;
    }

    /**
     * Closes the attempt with the status, once.
     */
    public void cancel(CallStatus status) {
        if (!cancelled) {
            cancelled = true;
            listener.onClose(status.status, new Metadata());
        }
    }
}
