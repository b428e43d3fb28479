// Stand-in for the speed-test servers that the upload and download tests use: a small HTTP server
// on this machine's loopback address. A GET gets the given number of random bytes; a POST's body
// is read and counted, and the answer is its size. A test points the tests' ServerInfo at url().
package speedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class SpeedServer {
    public final HttpServer server;
    public final int downloadSize;
    public final AtomicLong bytesSent = new AtomicLong();
    public final AtomicLong bytesReceived = new AtomicLong();

    public SpeedServer(int downloadSize) throws IOException {
        this.downloadSize = downloadSize;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/speed";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            byte[] buffer = new byte[8192];
            if ("POST".equals(exchange.getRequestMethod())) {
                long count = 0;
                try (InputStream body = exchange.getRequestBody()) {
                    for (int read; (read = body.read(buffer)) != -1; ) {
                        count += read;
                    }
                }
                bytesReceived.addAndGet(count);
                byte[] answer = Long.toString(count).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
                return;
            }
            new Random().nextBytes(buffer);
            exchange.sendResponseHeaders(200, downloadSize);
            OutputStream body = exchange.getResponseBody();
            for (int left = downloadSize; left > 0; left -= buffer.length) {
                body.write(buffer, 0, Math.min(left, buffer.length));
                bytesSent.addAndGet(Math.min(left, buffer.length));
            }
        } catch (IOException e) {
            // the client stopped reading: the test had what it needed
        }
    }
}
