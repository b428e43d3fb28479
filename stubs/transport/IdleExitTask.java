// Part of a small replacement for gRPC-java's channel internals: the task that takes a channel out
// of idle mode.
package transport;

public final class IdleExitTask {
    public final ChannelImpl channel;

    public IdleExitTask(ChannelImpl channel) {
        this.channel = channel;
    }
}
