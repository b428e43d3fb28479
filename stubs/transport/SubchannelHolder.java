// Part of a small replacement for gRPC-java's channel internals: a task's hold on a subchannel.
package transport;

public final class SubchannelHolder {
    public final Subchannel subchannel;

    public SubchannelHolder(Subchannel subchannel) {
        this.subchannel = subchannel;
    }
}
