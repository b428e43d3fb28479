// Part of a small replacement for gRPC-java's call internals: the task that starts a stream.
package transport;

public final class StreamStarter {
    public final CallAttempt stream;

    public StreamStarter(CallAttempt stream) {
        this.stream = stream;
    }
}
