package speedtest;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

import concurrent.RunnableHandle;

/**
 * A ping session with a test server: events go to the server as datagrams; event 4 is the
 * keep-alive that the session's loop sends while it runs.
 */
public final class PingSession {
    public final DatagramSocket socket = new DatagramSocket();
    public final InetSocketAddress server;
    public volatile boolean running = true;
    public volatile RunnableHandle stopHandle;

    public PingSession(InetSocketAddress server) throws SocketException {
        this.server = server;
    }

    /**
     * Sends the event code, and the payload's text if there is one, in one datagram.
     */
    public void sendEvent(int event, Object payload) {
        byte[] data = (payload == null ? String.valueOf(event) : event + ":" + payload).getBytes(StandardCharsets.UTF_8);
        try {
            socket.send(new DatagramPacket(data, data.length, server));
        } catch (IOException e) {
            Logger.error("PingSession", e);
        }
    }

    /**
     * Ends the keep-alive loop, waking it from its sleep.
     */
    public void stop() {
        running = false;
        RunnableHandle handle = stopHandle;
        if (handle != null) {
            handle.stop();
        }
    }
}
