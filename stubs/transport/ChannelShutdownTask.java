// Part of a small replacement for gRPC-java's channel internals: a channel task that runs the
// queued work and asks the active balancer to connect.
package transport;

public final class ChannelShutdownTask {
    public final ChannelImpl channel;

    public ChannelShutdownTask(ChannelImpl channel) {
        this.channel = channel;
    }
}
