// Part of a small replacement for gRPC-java's subchannel internals: the connection to one address,
// run on its executor (the channel's io.grpc.SynchronizationContext).
package transport;

import java.util.concurrent.Executor;

import rpc.CallStatus;

public final class Subchannel {
    public final Executor executor;
    public volatile ClientTransport activeTransport;
    public volatile ClientTransport pendingTransport;
    public volatile CallStatus shutdownStatus;

    public Subchannel(Executor executor) {
        this.executor = executor;
    }

    /**
     * Connects, unless connected or shut down.
     */
    public void requestConnection() {
        if (shutdownStatus == null && activeTransport == null) {
            activeTransport = new ClientTransport();
        }
    }

    /**
     * Shuts down for good, with the transports it has.
     */
    public void shutdown(CallStatus status) {
        if (shutdownStatus != null) {
            return;
        }
        shutdownStatus = status;
        ClientTransport active = activeTransport;
        ClientTransport pending = pendingTransport;
        activeTransport = null;
        pendingTransport = null;
        if (active != null) {
            active.shutdown(status);
        }
        if (pending != null) {
            pending.shutdown(status);
        }
    }
}
