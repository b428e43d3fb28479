/*
 * Drives DispatchTask, which does its target's work chosen by an integer kind, through the gRPC
 * channel and transport kinds. These cover call start, request and ready notices, idle entry and
 * exit, removal of pending calls after shutdown, and subchannel transport shutdown. A recording
 * listener turns ready and close callbacks into strings in events. Each test checks those strings
 * along with the channel's state, balancer and trackers after each run.
 */
package transport

import com.tappx.task.DispatchTask
import holders.ChannelHolder
import io.grpc.ClientCall
import io.grpc.Metadata
import io.grpc.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import rpc.CallStatus
import rpc.ChannelState
import tracing.Trace

/** DispatchTask's gRPC channel and transport tasks (cases 18 to 28 and default). */
class DispatchTaskChannelTest {
    private val events = mutableListOf<String>()
    private val listener = object : ClientCall.Listener<Any>() {
        override fun onReady() { events += "ready" }
        override fun onClose(status: Status, trailers: Metadata) { events += "closed ${status.code} ${status.description}" }
    }

    /**
     * Builds a fresh DispatchTask on each call, so the kind number alone decides what happens to
     * the target.
     */
    private fun run(target: Any, id: Int) = DispatchTask(target, id).run()

    @Test
    fun callTasksStartRequestAndTellReady() {
        val channel = ChannelImpl()
        val attempt = CallAttempt(channel.delayedTransport, listener)
        run(StreamStarter(attempt), 19)
        assertEquals(listOf(attempt), channel.delayedTransport.pendingStreams)
        val traced = Trace.tasksStarted.get()
        run(RequestTask(attempt), 18)
        assertEquals(1, attempt.requested)
        assertEquals(traced + 1, Trace.tasksStarted.get())
        run(ReadyNotifier(listener), 20)
        // 29 and -1 fall outside 18 to 28, so the default case runs. For a live attempt it reports
        // ready again, and once the attempt is cancelled it adds nothing, which is why events ends
        // with two entries.
        run(attempt, 29)
        attempt.cancelled = true
        run(attempt, -1)
        assertEquals(listOf("ready", "ready"), events)
    }

    @Test
    fun failedRequestCancelsTheCall() {
        // This DelayedTransport belongs to no ChannelImpl. Requesting on it cancels the attempt
        // and closes the listener once, with UNKNOWN and no description.
        val attempt = CallAttempt(DelayedTransport(), listener)
        run(RequestTask(attempt), 18)
        assertTrue(attempt.cancelled)
        assertEquals(listOf("closed UNKNOWN null"), events)
    }

    @Test
    fun channelEntersAndLeavesIdleMode() {
        val channel = ChannelImpl()
        run(ChannelHolder(channel), 22)
        assertEquals(ChannelState.CONNECTING, channel.stateManager.state)
        run(ChannelShutdownTask(channel), 24)
        // After case 24 the balancer holds an active transport, which case 23 then shuts down as
        // it drops the helper.
        val subchannel = channel.balancer
        val transport = subchannel.activeTransport
        assertNotNull(transport)
        run(channel, 23)
        assertEquals(ChannelState.IDLE, channel.stateManager.state)
        assertNull(channel.activeHelper)
        assertEquals("Channel entered idle mode", transport.shutdownStatus.status.description)
        // Idle with no balancer: nothing to do.
        run(channel, 23)
        assertEquals(ChannelState.IDLE, channel.stateManager.state)
        run(IdleExitTask(channel), 25)
        assertEquals(ChannelState.CONNECTING, channel.stateManager.state)
        // Leaving idle builds a new balancer rather than reusing the old one.
        assertNotSame(subchannel, channel.balancer)
    }

    @Test
    fun channelStillInUseLeavesIdleAtOnce() {
        val channel = ChannelImpl()
        // A pending call keeps the channel in use, so case 23 goes straight back to CONNECTING
        // with a new balancer instead of staying IDLE.
        PendingCall(channel)
        val balancer = channel.balancer
        assertNotNull(balancer)
        run(channel, 23)
        assertEquals(ChannelState.CONNECTING, channel.stateManager.state)
        assertNotSame(balancer, channel.balancer)
    }

    @Test
    fun removingTheLastPendingCallOfAShutChannelFailsItsStreams() {
        val channel = ChannelImpl()
        // The started attempt leaves a pending stream on the delayed transport, and that stream is
        // failed only when the last pending call goes.
        CallAttempt(channel.delayedTransport, listener).start()
        val first = PendingCall(channel)
        val last = PendingCall(channel)
        channel.shutdownFlag.set(true)
        run(first, 26)
        assertEquals(setOf(last), channel.pendingCalls.toSet())
        assertTrue(events.isEmpty())
        run(last, 26)
        assertNull(channel.pendingCalls)
        assertTrue(channel.inUseTracker.inUseObjects.isEmpty())
        // Removing the last call records the delayed shutdown status and fails the pending stream
        // with UNAVAILABLE.
        assertSame(ChannelImpl.delayedShutdownStatus, channel.callTracker.third)
        assertEquals(listOf("closed UNAVAILABLE Channel shut down"), events)
    }

    @Test
    fun shutdownStatusIsRecordedOnceAndWaitsForUncommittedStreams() {
        val earlier = CallStatus.unavailable.withDescription("earlier")
        val recorded = ChannelImpl().apply { shutdownFlag.set(true); callTracker.third = earlier }
        run(PendingCall(recorded), 26)
        // A status that is already recorded is kept, and the delayed transport is not shut down.
        assertSame(earlier, recorded.callTracker.third)
        assertNull(recorded.delayedTransport.shutdownStatus)
        // An entry in callTracker.second stands for an uncommitted stream: the status is recorded,
        // but the delayed transport is not shut down yet.
        val busy = ChannelImpl().apply { shutdownFlag.set(true); (callTracker.second as HashSet<Any>).add(Any()) }
        run(PendingCall(busy), 26)
        assertSame(ChannelImpl.delayedShutdownStatus, busy.callTracker.third)
        assertNull(busy.delayedTransport.shutdownStatus)
    }

    @Test
    fun subchannelTasksCloseAndShutDownTransports() {
        val channel = ChannelImpl()
        val subchannel = Subchannel(channel.syncContext)
        val active = ClientTransport()
        subchannel.activeTransport = active
        subchannel.pendingTransport = ClientTransport()
        // Kind 21 with action 18 clears both the active and pending transports and shuts the
        // active one with the address-change reason.
        run(SubchannelAction(18, subchannel, null), 21)
        assertNull(subchannel.activeTransport ?: subchannel.pendingTransport)
        assertEquals("InternalSubchannel closed transport due to address change", active.shutdownStatus.status.description)
        // The code assumes an active transport.
        assertThrows(NullPointerException::class.java) { run(SubchannelAction(18, subchannel, null), 21) }
        val next = ClientTransport()
        subchannel.activeTransport = next
        // Kind 27 gives the subchannel and its new active transport the same shared shutdown
        // status object.
        run(SubchannelHolder(subchannel), 27)
        assertSame(ChannelImpl.shutdownStatus, subchannel.shutdownStatus)
        assertSame(ChannelImpl.shutdownStatus, next.shutdownStatus)
        var fired = 0
        run(ScheduledHandle(channel.syncContext) { fired++ }, 28)
        assertEquals(1, fired)
    }
}
