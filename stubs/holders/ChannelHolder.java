// Part of a small replacement for gRPC-java's channel internals: a task's hold on its channel.
package holders;

public final class ChannelHolder {
    public final Object channel;

    public ChannelHolder(Object channel) {
        this.channel = channel;
    }
}
