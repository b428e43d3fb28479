/*
 * Receives ping datagrams on a channel bound when the object is built, counting each one in
 * received on a single-thread executor. The receive loop starts in the constructor and ends when
 * closeChannel closes the channel, which stops the blocked receive.
 */
package speedtest;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Receives ping datagrams on a channel bound to the given address, counting them on its own
 * executor until the channel is closed.
 */
public final class UdpPingReceiver {
    public final DatagramChannel channel;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final AtomicInteger received = new AtomicInteger();
    /**
     * A datagram larger than 1,500 bytes is truncated to fit, with the rest discarded, but it
     * still counts once.
     */
    public volatile ByteBuffer buffer = ByteBuffer.allocate(1500);

    public UdpPingReceiver(InetSocketAddress address) throws IOException {
        channel = DatagramChannel.open().bind(address);
        executor.execute(this::receive);
    }

    private void receive() {
        // The loop keeps its own reference, so release clearing the field does not affect a loop
        // already running.
        ByteBuffer packet = buffer;
        try {
            while (channel.isOpen()) {
                packet.clear();
                // Blocks until a datagram arrives; closing the channel from another thread makes
                // this throw an IOException, which ends the loop.
                channel.receive(packet);
                received.incrementAndGet();
            }
        } catch (IOException e) {
            Logger.log("UdpPingReceiver", "receiving ended: " + e);
        }
    }

    public void closeChannel() {
        try {
            channel.close();
        } catch (IOException e) {
            Logger.error("UdpPingReceiver", e);
        }
    }

    /**
     * Lets go of the receive buffer.
     */
    public void release() {
        buffer = null;
    }
}
