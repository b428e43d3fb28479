// Part of a small replacement for gRPC-java's channel internals: a call made before the channel
// could place it; while any is pending the channel is in use.
package transport;

import java.util.LinkedHashSet;

public final class PendingCall {
    public final ChannelImpl.RealChannel owner;

    public PendingCall(ChannelImpl channel) {
        owner = channel.realChannel;
        if (channel.pendingCalls == null) {
            channel.pendingCalls = new LinkedHashSet<>();
            channel.inUseTracker.updateObjectInUse(channel.inUseMarker, true);
        }
        channel.pendingCalls.add(this);
    }
}
