// Part of a small replacement for gRPC-java's transport internals: a connection to the server,
// which keeps the status it was shut down with (the first one).
package transport;

import rpc.CallStatus;

public final class ClientTransport {
    public volatile CallStatus shutdownStatus;

    public synchronized void shutdown(CallStatus status) {
        if (shutdownStatus == null) {
            shutdownStatus = status;
        }
    }
}
