/*
 * Makes a fresh HTTP connection to its one server on each open call, with both timeouts already
 * set.
 */
package speedtest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens connections to a speed test's server.
 */
public final class ConnectionFactory {
    public final ServerInfo server;

    public ConnectionFactory(ServerInfo server) {
        this.server = server;
    }

    public HttpURLConnection open() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url).openConnection();
        // Both timeouts are 10,000 ms, and the returned connection is not yet connected.
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        return connection;
    }
}
