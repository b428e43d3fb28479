// Part of a small replacement for gRPC-java's call internals: the task that tells a call's
// listener (the app's io.grpc.ClientCall.Listener) it is ready.
package transport;

import io.grpc.ClientCall;

public final class ReadyNotifier {
    public final ClientCall.Listener<?> listener;

    public ReadyNotifier(ClientCall.Listener<?> listener) {
        this.listener = listener;
    }
}
