// Part of a small replacement for gRPC-java's managed channel internals (io.grpc keeps them
// private): a channel with one subchannel as its balancer, a delayed transport for calls not yet
// placed, pending calls and idle mode. Its work runs on io.grpc.SynchronizationContext.
package transport;

import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import common.InUseTracker;
import io.grpc.SynchronizationContext;
import rpc.CallStatus;
import rpc.ChannelState;
import shared.MultiHolder;

public final class ChannelImpl {
    public static final CallStatus shutdownStatus = CallStatus.unavailable.withDescription("Subchannel shut down with its channel");
    public static final CallStatus delayedShutdownStatus = CallStatus.unavailable.withDescription("Channel shut down");
    static final CallStatus idleStatus = CallStatus.unavailable.withDescription("Channel entered idle mode");

    public final ChannelLog channelLogger = new ChannelLog();
    public final SynchronizationContext syncContext = new SynchronizationContext(
            (thread, error) -> channelLogger.log(3, "Uncaught error in the channel's work: " + error));
    public final StateManager stateManager = new StateManager();
    public final DelayedTransport delayedTransport = new DelayedTransport();
    public final Object inUseMarker = new Object();
    public final InUseTracker inUseTracker = new InUseTracker(this::exitIdleMode);
    public final AtomicBoolean shutdownFlag = new AtomicBoolean();
    /** The lock, the uncommitted streams, the shutdown status once given, and this channel. */
    public final MultiHolder callTracker = new MultiHolder(new Object(), new HashSet<>(), null, this);
    public final RealChannel realChannel = new RealChannel();
    public volatile Collection<PendingCall> pendingCalls;
    public volatile Object activeHelper;
    public volatile Subchannel balancer;
    public volatile boolean balancerActive;

    /**
     * Leaves idle mode: a new balancer (a subchannel) becomes active and the channel connects.
     */
    public void exitIdleMode() {
        if (shutdownFlag.get() || activeHelper != null) {
            return;
        }
        channelLogger.log(2, "Exiting idle mode");
        balancer = new Subchannel(syncContext);
        activeHelper = balancer;
        balancerActive = true;
        stateManager.setState(ChannelState.CONNECTING);
    }

    /**
     * Shuts the balancer down with its transports; channelIsActive tells whether the channel stays
     * usable (entering idle) or is going away.
     */
    public void releaseResources(boolean channelIsActive) {
        Subchannel current = balancer;
        if (current != null) {
            current.shutdown(channelIsActive ? idleStatus : shutdownStatus);
        }
        balancerActive = false;
        activeHelper = null;
    }

    public final class RealChannel {
        public final ChannelImpl channel = ChannelImpl.this;
    }

    public static final class StateManager {
        public volatile ChannelState state = ChannelState.IDLE;

        public void setState(ChannelState newState) {
            state = newState;
        }
    }

    /**
     * The channel's log (levels 0 debug to 3 error), on java.util.logging.
     */
    public static final class ChannelLog {
        private static final Level[] LEVELS = {Level.FINE, Level.INFO, Level.INFO, Level.WARNING};
        private final Logger logger = Logger.getLogger(ChannelImpl.class.getName());

        public void log(int level, String message) {
            logger.log(LEVELS[Math.max(0, Math.min(3, level))], message);
        }
    }
}
